/*
 * Parses a JSON animated property into an AnimatedProperty by passing the reader to KeyframeParser
 * with ValueFactory.scale() and the VALUE converter.
 */
package app.anim.parse;

import java.io.EOFException;

import json.JsonParseException;
import json.JsonReader;
import util.ValueFactory;
import keyframe.AnimatableValue;
import core.ParseLog;
import property.AnimatedProperty;

public abstract class AnimatedPropertyParser {

    public static AnimatedProperty parseAnimatedProperty(JsonReader reader, ParseLog parseLog)
            throws JsonParseException, EOFException {
        // Peeked before parsing so KeyframeParser knows whether the value starts as an object;
        // peeking does not advance the reader.
        boolean isParseBegin = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        AnimatableValue animatableValue =
                KeyframeParser.parseKeyframes(reader, parseLog, ValueFactory.scale(),
                        PropertyValueConverter.VALUE, isParseBegin, false);

        return new AnimatedProperty(parseLog, animatableValue);
    }
}
