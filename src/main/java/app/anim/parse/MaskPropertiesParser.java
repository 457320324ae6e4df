/*
 * Reads mask name, mode and hidden flag from the fields of an object the caller has already
 * entered.
 */
package app.anim.parse;

import java.io.EOFException;

import model.MaskProperties;
import json.JsonParseException;
import json.JsonReader;

public abstract class MaskPropertiesParser {
  public static final JsonReader.Options NAMES_AND_MODE = JsonReader.Options.of("nm", "mm", "hd");


  /**
   * Does not call beginObject or endObject; it reads until hasNext is false and leaves the closing
   * brace to the caller.
   */
  public static MaskProperties parseMaskProperties(JsonReader reader) throws JsonParseException, EOFException {
    String maskName = null;
    MaskProperties.Mode maskMode = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      // Returns 0 to 2 for nm, mm and hd; any other result skips both that name and its value.
      switch (reader.selectName(NAMES_AND_MODE)) {
        case 0:
          maskName = reader.nextString();
          break;
        case 1:
          maskMode = MaskProperties.Mode.fromString(reader.nextInt());
          break;
        case 2:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    return new MaskProperties(maskName, maskMode, hidden);
  }
}
