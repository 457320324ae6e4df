/*
 * Splits the input into even- and odd-index halves, transforms each recursively, and combines them
 * with the twiddle factor e^(-2πik/n). A length-n call thus makes two length-n/2 calls, down to
 * single elements. The input array is never written; each level allocates new arrays.
 */
package fft;

/**
 * Discrete Fourier transform by the recursive radix-2 Cooley-Tukey algorithm.
 */
public abstract class FFT {

    /**
     * The transform of x, whose length must be a power of two.
     */
    public static Complex[] transform(Complex[] x) {
        int n = x.length;
        if (n == 1) {
            return new Complex[]{x[0]};
        }
        // A length such as 6 passes this check, but its halves of 3 fail one level down.
        if (n % 2 != 0) {
            throw new IllegalArgumentException("Length is not a power of 2: " + n);
        }
        Complex[] even = new Complex[n / 2];
        Complex[] odd = new Complex[n / 2];
        for (int k = 0; k < n / 2; k++) {
            even[k] = x[2 * k];
            odd[k] = x[2 * k + 1];
        }
        Complex[] evenResult = transform(even);
        Complex[] oddResult = transform(odd);
        Complex[] result = new Complex[n];
        for (int k = 0; k < n / 2; k++) {
            double angle = -2 * Math.PI * k / n;
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            Complex o = oddResult[k];
            // Multiplies o by cos + i·sin, the twiddle factor for index k.
            double twiddledReal = cos * o.getReal() - sin * o.getImaginary();
            double twiddledImaginary = cos * o.getImaginary() + sin * o.getReal();
            Complex e = evenResult[k];
            result[k] = new Complex(e.getReal() + twiddledReal, e.getImaginary() + twiddledImaginary);
            // Butterfly step. For n = 2 the angle is 0, giving x0 + x1 and x0 − x1.
            result[k + n / 2] = new Complex(e.getReal() - twiddledReal, e.getImaginary() - twiddledImaginary);
        }
        return result;
    }
}
