package fft;

/**
 * A complex number, real part and imaginary part.
 */
public class Complex {
    private final double real;
    private final double imaginary;

    /**
     * Immutable; the transform builds new instances rather than changing these.
     */
    public Complex(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    public double getReal() {
        return real;
    }

    public double getImaginary() {
        return imaginary;
    }
}
