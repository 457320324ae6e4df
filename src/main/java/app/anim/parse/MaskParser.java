/*
 * Reads one mask JSON object into a Mask, mapping the single-letter mode and handing the path and
 * opacity values to ShapeParser.
 */
package app.anim.parse;

import java.io.EOFException;

import animatable.ShapeData;
import animatable.ShapePath;
import model.Mask;
import json.JsonParseException;
import json.JsonReader;
import util.Logger;
import core.ParseLog;

public abstract class MaskParser {

  public static Mask parseMask(JsonReader reader, ParseLog parseLog)
      throws JsonParseException, EOFException {
    // Keys absent from the object leave these null or false; for example {"mode":"s","inv":true}
    // yields a subtract, inverted mask with null shape and opacity.
    Mask.MaskMode mode = null;
    ShapePath shape = null;
    ShapeData opacity = null;
    boolean inverted = false;

    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "mode":
          String modeName = reader.nextString();
          switch (modeName) {
            case "a":
              mode = Mask.MaskMode.MASK_MODE_ADD;
              break;
            case "s":
              mode = Mask.MaskMode.MASK_MODE_SUBTRACT;
              break;
            case "n":
              mode = Mask.MaskMode.MASK_MODE_NONE;
              break;
            case "i":
              // Intersect is reported in the per-animation parse log, while an unknown mode goes
              // to the global Logger and becomes add.
              parseLog.warn("Animation contains intersect masks. They are not supported but will be treated like add masks.");
              mode = Mask.MaskMode.MASK_MODE_INTERSECT;
              break;
            default:
              Logger.warn("Unknown mask mode " + modeName + ". Defaulting to Add.");
              mode = Mask.MaskMode.MASK_MODE_ADD;
          }
          break;
        case "pt":
          shape = ShapeParser.parseShapePath(reader, parseLog);
          break;
        case "o":
          opacity = ShapeParser.parseShape(reader, parseLog);
          break;
        case "inv":
          inverted = reader.nextBoolean();
          break;
        // Unrecognized keys are skipped whole so the reader stays aligned for the next name.
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    return new Mask(mode, shape, opacity, inverted);
  }
}
