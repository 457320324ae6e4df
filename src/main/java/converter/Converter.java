/*
 * Declares one untyped conversion from an object to another, implemented by the response-body
 * converters.
 */
package converter;

public interface Converter {

    Object convert(Object source);

}
