/*
 * Builds the source of a GLSL ES fragment shader by joining fixed scaffolding with text taken from
 * up to five component models: visualizer, background effect, transition, particle and thumb
 * effect. Each component setter stores its model, rebuilds the shared variable and function
 * sections from every component currently set, and replaces that component's own body.
 * setLoadThumb and setWatermark switch fixed blending snippets on or off. join concatenates all
 * sections in one fixed order, so the setters may be called in any order and join reflects the
 * latest state.
 */
package com.melbeto.music.visualizer.model.shader;

import com.melbeto.music.visualizer.model.BackgroundEffectModel;
import com.melbeto.music.visualizer.model.ThumbEffectModel;

import java.io.Serializable;

import app.util.AppLog;

public class ShaderModel implements Serializable {
    /**
     * Shared declarations: five texture samplers, the resolution and time uniforms, and the two
     * transition controls. In the fixed text, iChannel1 and iChannel3 feed the default transition,
     * iChannel2 the thumb and iChannel4 the watermark.
     */
    private final String fx_mainVariable = "#extension GL_OES_standard_derivatives : enable\n" +
            "varying highp vec2 fragCoord;\n" +
            "uniform highp vec3 iResolution;\n" +
            "uniform sampler2D iChannel0;\n" +
            "uniform sampler2D iChannel1;\n" +
            "uniform sampler2D iChannel2;\n" +
            "uniform sampler2D iChannel3;\n" +
            "uniform sampler2D iChannel4;\n" +
            "uniform highp float iTime;\n" +
            "uniform highp float translatePercent;\n" +
            "uniform highp int quickTransition;";
    /**
     * Empty until a setter calls resetCustomVariable; after that it always starts with the PI
     * constant.
     */
    private String fx_customVariable = "";
    /**
     * Base texture helpers used by the draw functions. resetFunction rebuilds from this same text
     * before appending component functions, so the helpers appear once.
     */
    private String fx_function =
            "highp vec3 get2DTexture(sampler2D sam, highp vec2 uv) {\n" +
            "    return texture2D(sam, uv).rgb;\n" +
            "}\n" +
            "\n" +
            "highp vec4 get2DBeatTexture(sampler2D sam, highp vec2 uv) {\n" +
            "    return texture2D(sam, uv).rgba;\n" +
            "}\n" +
            "\n";
    private final String fx_startVisualizerFunction = "highp vec3 drawVisualizer(highp vec2 uv, highp vec3 visualizer){";
    private String fx_visualizer = "";
    private final String fx_endVisualizerFunction = "    return visualizer;\n" +
            "}";
    /**
     * Replaces the incoming uv with screen coordinates normalised by resolution and flipped
     * vertically; for a 1080 by 1920 target, a fragment at (540, 480) gives uv (0.5, 0.75). The
     * effectToBackground and isRGBEffect locals are declared here so the spliced background effect
     * can set them.
     */
    private final String fx_startBackgroundFunction = "highp vec3 drawBackground(highp vec2 uv, highp vec3 background){\n" +
            "    uv = vec2(gl_FragCoord.x / iResolution.x, 1.0 - gl_FragCoord.y / iResolution.y);\n" +
            "    highp vec3 effectToBackground = vec3(0.0);\n" +
            "    bool isRGBEffect = false;";
    private String fx_backgroundEffect = "";
    /**
     * Opens an else branch that fx_backgroundTransition fills and fx_endBackgroundTransition
     * closes. When quickTransition equals 1, the transition is skipped and iChannel1 shows
     * directly.
     */
    private final String fx_quickBackgroundTransition = "    if (quickTransition == 1){\n" +
            "        background = get2DTexture(iChannel1, uv);\n" +
            "    } else {";
    /**
     * Default transition: with translatePercent 0.3 the fragment samples iChannel1, and from 0.5
     * upward it samples iChannel3, a hard switch at the half-way point.
     */
    private String fx_backgroundTransition = "highp float progress = translatePercent;\n" +
            "            if (progress < 0.5){\n" +
            "                background = get2DTexture(iChannel1, uv);\n" +
            "            } else {\n" +
            "                background = get2DTexture(iChannel3, uv);\n" +
            "            }";
    /**
     * For an RGB effect, the effect colour replaces the background only when translatePercent is
     * exactly 0.0 or 1.0, so the plain background shows mid-transition. Otherwise an all-black
     * effect leaves the background unchanged and any other colour multiplies it.
     */
    private final String fx_endBackgroundTransition = "    }\n" +
            "    if (isRGBEffect){\n" +
            "        if (translatePercent == 0.0 || translatePercent == 1.0){\n" +
            "            return effectToBackground;\n" +
            "        } else {\n" +
            "            return background;\n" +
            "        }\n" +
            "    } else {\n" +
            "        if (effectToBackground.xyz == vec3(0.)){\n" +
            "            return background;\n" +
            "        } else {\n" +
            "            return effectToBackground*background;\n" +
            "        }\n" +
            "    }\n" +
            "}";
    private final String fx_startParticleFunction = "highp vec3 drawParticle(highp vec2 uv, highp vec3 particle){";
    private String fx_particle = "";
    private final String fx_endParticleFunction = "    return particle;\n" +
            "}";
    /**
     * Works in the fragCoord varying's space with y flipped, not in the resolution-normalised
     * screen space drawBackground uses.
     */
    private final String fx_startThumbFunction = "highp vec3 drawThumb(highp vec2 uv, highp vec3 visualizer){\n" +
            "    uv = vec2(fragCoord.x, 1.0 - fragCoord.y);";
    private String fx_thumbEffect = "";
    private String fx_loadThumb = "";
    private final String fx_endThumbFunction = "    return visualizer;\n}";
    private final String fx_startWatermarkFunction = "highp vec3 drawWatermark(highp vec2 uv, highp vec3 visualizer){";
    private String fx_loadWatermark = "";
    private final String fx_endWatermarkFunction = "    return visualizer;\n" +
            "}";
    /**
     * Composition order: background plus particle is added onto the visualizer, then thumb and
     * watermark blend over the sum, so they sit on top of everything.
     */
    private final String fx_contentMain = "void main() {\n" +
            "    highp vec2 uv;\n" +
            "    highp vec3 visualizer = vec3(0., 0., 0.);\n" +
            "    highp vec3 background = vec3(0., 0., 0.);\n" +
            "    highp vec3 particle = vec3(0., 0., 0.);\n" +
            "    visualizer = drawVisualizer(uv, visualizer);\n" +
            "    background = drawBackground(uv, background);\n" +
            "    particle = drawParticle(uv, particle);\n" +
            "    background += particle;\n" +
            "    visualizer += background;\n" +
            "    visualizer = drawThumb(uv, visualizer);\n" +
            "    visualizer = drawWatermark(uv, visualizer);\n" +
            "    gl_FragColor = vec4(visualizer, 1.0);\n" +
            "}";

    /**
     * The current components; null means a component is absent and contributes nothing to any
     * section.
     */
    private ParticleShaderModel particleShaderModel;
    private BackgroundEffectModel backgroundEffectModel;
    private TransitionShaderModel transitionShaderModel;
    private ThumbEffectModel thumbEffectModel;
    private VisualizerShaderModel visualizerShaderModel;

    /**
     * Rebuilds from scratch so that replacing a component drops its old declarations. The order is
     * visualizer, background, transition, particle; the thumb effect adds no variables here.
     */
    private void resetCustomVariable(){
        fx_customVariable = "const highp float PI = 3.141592653589793;";
        fx_customVariable += "\n";
        if (visualizerShaderModel != null){
            fx_customVariable += visualizerShaderModel.getContentVariable() + "\n";
        }
        if (backgroundEffectModel != null){
            fx_customVariable += backgroundEffectModel.getContentVariable() + "\n";
        }
        if (transitionShaderModel != null){
            fx_customVariable += transitionShaderModel.getContentVariable() + "\n";
        }
        if (particleShaderModel != null){
            fx_customVariable += particleShaderModel.getContentVariable() + "\n";
        }
    }

    /**
     * Same rebuild pattern as resetCustomVariable, but it also appends the thumb effect's
     * functions after the particle's.
     */
    private void resetFunction(){
        fx_function = "highp vec3 get2DTexture(sampler2D sam, highp vec2 uv) {\n" +
                "    return texture2D(sam, uv).rgb;\n" +
                "}\n" +
                "\n" +
                "highp vec4 get2DBeatTexture(sampler2D sam, highp vec2 uv) {\n" +
                "    return texture2D(sam, uv).rgba;\n" +
                "}\n" +
                "\n";
        fx_function += "\n";
        if (visualizerShaderModel != null){
            fx_function += visualizerShaderModel.getContentFunction() + "\n";
        }
        if (backgroundEffectModel != null){
            fx_function += backgroundEffectModel.getContentFunction() + "\n";
        }
        if (transitionShaderModel != null){
            fx_function += transitionShaderModel.getContentFunction() + "\n";
        }
        if (particleShaderModel != null){
            fx_function += particleShaderModel.getContentFunction() + "\n";
        }
        if (thumbEffectModel != null){
            fx_function += thumbEffectModel.getContentFunction() + "\n";
        }
    }

    public BackgroundEffectModel getBackgroundEffect() {
        return backgroundEffectModel;
    }

    public TransitionShaderModel getBackgroundTransition() {
        return transitionShaderModel;
    }

    public ParticleShaderModel getParticle() {
        return particleShaderModel;
    }

    public ThumbEffectModel getThumbEffect() {
        return thumbEffectModel;
    }

    public VisualizerShaderModel getVisualizer() {
        return visualizerShaderModel;
    }

    /**
     * True once setLoadThumb(true) has installed the thumb blend; the default is false.
     */
    public boolean isLoadThumb() {
        return !fx_loadThumb.isEmpty();
    }

    /**
     * Section order is fixed: declarations first, then helper and component functions, then the
     * draw functions, and main last, because GLSL requires a function to be declared before it is
     * called. The full source is logged at debug level on each call.
     */
    public String join(){
        String source = fx_mainVariable + "\n" +
                fx_customVariable + "\n" +
                fx_function + "\n" +
                fx_startVisualizerFunction + "\n" +
                fx_visualizer + "\n" +
                fx_endVisualizerFunction + "\n" +
                fx_startBackgroundFunction + "\n" +
                fx_backgroundEffect + "\n" +
                fx_quickBackgroundTransition + "\n" +
                fx_backgroundTransition + "\n" +
                fx_endBackgroundTransition + "\n" +
                fx_startParticleFunction + "\n" +
                fx_particle + "\n" +
                fx_endParticleFunction + "\n" +
                fx_startThumbFunction + "\n" +
                fx_thumbEffect + "\n" +
                fx_loadThumb + "\n" +
                fx_endThumbFunction + "\n" +
                fx_startWatermarkFunction + "\n" +
                fx_loadWatermark + "\n" +
                fx_endWatermarkFunction + "\n" +
                fx_contentMain + "\n";
        AppLog.logDebugTagged(ShaderModel.class.getName(), "Join Source: " + source);
        return source;
    }

     /**
      * Both shared sections are rebuilt before the body is swapped, so a null model removes its
      * variables, functions and effect body together.
      */
     public void setBackgroundEffectModel(BackgroundEffectModel backgroundEffectModel) {
        this.backgroundEffectModel = backgroundEffectModel;
        resetCustomVariable();
        resetFunction();
        if (this.backgroundEffectModel != null){
            fx_backgroundEffect = this.backgroundEffectModel.getContentEffect();
        } else {
            fx_backgroundEffect = "";
        }
    }

    /**
     * A null model, or one with an empty transition section, restores the default half-way switch,
     * so the else branch opened by fx_quickBackgroundTransition is never left empty.
     */
    public void setBackgroundTransitionModel(TransitionShaderModel backgroundTransitionModel) {
        this.transitionShaderModel = backgroundTransitionModel;
        resetCustomVariable();
        resetFunction();
        if (this.transitionShaderModel != null){
            if (this.transitionShaderModel.getContentTransition().isEmpty()){
                fx_backgroundTransition = "highp float progress = translatePercent;\n" +
                        "            if (progress < 0.5){\n" +
                        "                background = get2DTexture(iChannel1, uv);\n" +
                        "            } else {\n" +
                        "                background = get2DTexture(iChannel3, uv);\n" +
                        "            }";
            } else {
                fx_backgroundTransition = this.transitionShaderModel.getContentTransition();
            }
        } else {
            fx_backgroundTransition = "highp float progress = translatePercent;\n" +
                    "            if (progress < 0.5){\n" +
                    "                background = get2DTexture(iChannel1, uv);\n" +
                    "            } else {\n" +
                    "                background = get2DTexture(iChannel3, uv);\n" +
                    "            }";
        }
    }

    /**
     * Blends the texture from iChannel2 over the visualizer by its alpha: alpha 0 keeps the
     * visualizer colour and alpha 1 shows the thumb colour.
     */
    public void setLoadThumb(boolean loadThumb) {
        if (loadThumb){
            fx_loadThumb = "highp vec4 thumbImage = get2DBeatTexture(iChannel2, uv);\n" +
                    "    visualizer = mix(visualizer, thumbImage.xyz, thumbImage.a);";
        } else {
            fx_loadThumb = "";
        }
    }

    public void setParticleModel(ParticleShaderModel particleShaderModel) {
        this.particleShaderModel = particleShaderModel;
        resetCustomVariable();
        resetFunction();
        if (this.particleShaderModel != null){
            fx_particle = this.particleShaderModel.getContentParticle();
        } else {
            fx_particle = "";
        }
    }

    /**
     * Only resetFunction runs here, because the thumb effect contributes nothing to
     * resetCustomVariable.
     */
    public void setThumbEffectModel(ThumbEffectModel thumbEffectModel) {
        this.thumbEffectModel = thumbEffectModel;
        resetFunction();
        if (this.thumbEffectModel != null){
            fx_thumbEffect = this.thumbEffectModel.getContentEffect();
        } else {
            fx_thumbEffect = "";
        }
    }

    public void setVisualizerModel(VisualizerShaderModel visualizerModel) {
        this.visualizerShaderModel = visualizerModel;
        resetCustomVariable();
        resetFunction();
        if (this.visualizerShaderModel != null){
            fx_visualizer = this.visualizerShaderModel.getContentVisualizer();
        } else {
            fx_visualizer = "";
        }
    }

    /**
     * Recomputes uv from fragCoord before sampling iChannel4, because GLSL passes uv by value and
     * drawWatermark gets main's uv, not the one drawThumb set. Blending works as in setLoadThumb.
     */
    public void setWatermark(boolean loadWatermark) {
        if (loadWatermark){
            fx_loadWatermark = "uv = vec2(fragCoord.x, 1.0 - fragCoord.y);\n" +
                    "    highp vec4 watermarkImage = get2DBeatTexture(iChannel4, uv);\n" +
                    "    visualizer = mix(visualizer, watermarkImage.xyz, watermarkImage.a);";
        } else {
            fx_loadWatermark = "";
        }
    }
}
