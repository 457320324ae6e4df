/*
 * Converter that casts its input to ResponseBody, closes it without reading it, and always returns
 * null.
 */
package converter;

import rd.ResponseBody;

public class CloseConverter implements Converter {

    public Void consume(ResponseBody body){
        body.close();
        return null;
    }

    @Override
    public Object convert(Object source) {
        ResponseBody responseBody = (ResponseBody) source;
        return consume(responseBody);
    }

}
