/*
 * Turns an Android data binding layout resource id and an inflated root view into the generated
 * binding object for that layout. A static SparseIntArray maps each R.layout id to a dense local
 * number from 1 to 55. getDataBinder looks that number up, requires the root view to carry a tag,
 * splits the numbers into groups of fifty, and passes the view to the matching batch method, whose
 * switch checks the tag text and constructs the binding. getLayoutId works in the other direction,
 * from tag text back to a resource id, by scanning R.layout with reflection. The table is filled
 * once in a static initializer and only read after that.
 */
package com.melbeto.music.visualizer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityEditorBinding;
import app.databinding.ActivityEditorTemplateBinding;
import app.databinding.ActivityExportBinding;
import app.databinding.ActivitySplashBinding;
import app.databinding.ActivityTutorialBinding;
import app.databinding.AdFrameBindingImpl;
import app.databinding.AdsCardsBinding;
import app.databinding.ChooseAnImageBindingImpl;
import app.databinding.ChooseImageBindingImpl;
import app.databinding.ChoosePhotoSourceDialogBinding;
import app.databinding.CustomWatermarkFragmentBinding;
import app.databinding.DialogAudioRecordPermissionBinding;
import app.databinding.DialogBecomeVipBinding;
import app.databinding.DialogDeleteVideoBinding;
import app.databinding.DialogDiscardEditBinding;
import app.databinding.DialogDownloadEffectBinding;
import app.databinding.DialogEnableVolumeBinding;
import app.databinding.DialogErrorBindingImpl;
import app.databinding.DialogExitPremiumBindingImpl;
import app.databinding.DialogLoadingBinding;
import app.databinding.DialogPauseDownloadMusicBinding;
import app.databinding.DialogPurchaseSuccessBinding;
import app.databinding.DialogRateBinding;
import app.databinding.DialogUpdateAppBinding;
import app.databinding.DialogWarningAddImageBinding;
import app.databinding.EditBackgroundFragmentBinding;
import app.databinding.FilterFragmentBinding;
import app.databinding.FragmentAdjustPhotoTemplateBinding;
import app.databinding.FragmentChooseImageOnlineBinding;
import app.databinding.FragmentChooseMusicBinding;
import app.databinding.FragmentChooseMusicOnlineBinding;
import app.databinding.FragmentCropPhotoBinding;
import app.databinding.FragmentEffectListBinding;
import app.databinding.FragmentEffectPackListBinding;
import app.databinding.FragmentHomeBinding;
import app.databinding.FragmentIntroBinding;
import app.databinding.FragmentLanguageBinding;
import app.databinding.FragmentPhotoOrderBinding;
import app.databinding.FragmentPremiumBinding;
import app.databinding.FragmentPremiumStartBinding;
import app.databinding.FragmentRatioBinding;
import app.databinding.FragmentThumbBinding;
import app.databinding.FragmentVideoDetailBinding;
import app.databinding.MoreTemplatesBindingImpl;
import app.databinding.MyStudioBindingImpl;
import app.databinding.NativeAd250BindingImpl;
import app.databinding.PhotoDownloadDialogBinding;
import app.databinding.RemovePhotoWarningDialogBinding;
import app.databinding.RenderWarningDialogBinding;
import app.databinding.SaveGalleryDialogBinding;
import app.databinding.SettingFragmentBinding;
import app.databinding.StopRenderDialogBinding;
import app.databinding.TemplateDownloadDialogBinding;
import app.databinding.TemplateFragmentBinding;
import app.databinding.WatermarkFragmentBinding;

/**
 * Every lookup goes through the one static table and the batch switches. Adding a layout therefore
 * needs a new constant, a put in the static block and a case in the batch its number falls in.
 * Without the put, the lookup yields 0 and getDataBinder returns null; without the case, the batch
 * switch falls through to null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers run from 1 with no gaps. Starting at 1 keeps 0 free to mean "not in the
   * table", since SparseIntArray.get returns 0 for a missing key, and it makes (id - 1) / 50 place
   * 1 to 50 in batch 0 and 51 to 100 in batch 1.
   */
  private static final int LAYOUT_ACTIVITYEDITOR = 1;

  private static final int LAYOUT_ACTIVITYEDITORTEMPLATE = 2;

  private static final int LAYOUT_ACTIVITYEXPORT = 3;

  /**
   * The case for this number constructs AdFrameBindingImpl, so the binding class for a layout
   * cannot be worked out from the layout name; the switch case is the only place that pairs them.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 6;

  private static final int LAYOUT_DIALOGAUDIORECORDPERMISSION = 7;

  private static final int LAYOUT_DIALOGBECOMEVIP = 8;

  private static final int LAYOUT_DIALOGCHOOSEPHOTOSOURCE = 9;

  private static final int LAYOUT_DIALOGDELETEVIDEO = 10;

  private static final int LAYOUT_DIALOGDISCARDEDIT = 11;

  private static final int LAYOUT_DIALOGDOWNLOADEFFECT = 12;

  private static final int LAYOUT_DIALOGDOWNLOADPHOTO = 13;

  private static final int LAYOUT_DIALOGDOWNLOADTEMPLATE = 14;

  private static final int LAYOUT_DIALOGENABLEVOLUME = 15;

  private static final int LAYOUT_DIALOGERROR = 16;

  private static final int LAYOUT_DIALOGEXITPREMIUM = 17;

  private static final int LAYOUT_DIALOGLOADING = 18;

  /**
   * The resource R.layout.dialog_pause_dowload_music and the tag
   * "layout/dialog_pause_dowload_music_0" checked in batch 0 both use this spelling. The tag
   * comparison is exact, so the resource name and the tag literal must change together.
   */
  private static final int LAYOUT_DIALOGPAUSEDOWLOADMUSIC = 19;

  private static final int LAYOUT_DIALOGPURCHASESUCCESS = 20;

  private static final int LAYOUT_DIALOGRATE = 21;

  private static final int LAYOUT_DIALOGSAVEGALLERY = 22;

  private static final int LAYOUT_DIALOGSTOPRENDER = 23;

  private static final int LAYOUT_DIALOGUPDATEAPP = 24;

  private static final int LAYOUT_DIALOGWARNINGADDIMAGE = 25;

  private static final int LAYOUT_DIALOGWARNINGREMOVEPHOTO = 26;

  private static final int LAYOUT_DIALOGWARNINGRENDER = 27;

  private static final int LAYOUT_FRAGMENTADJUSTPHOTOTEMPLATE = 28;

  private static final int LAYOUT_FRAGMENTCHOOSEANIMAGELOCAL = 29;

  private static final int LAYOUT_FRAGMENTCHOOSEIMAGELOCAL = 30;

  private static final int LAYOUT_FRAGMENTCHOOSEIMAGEONLINE = 31;

  private static final int LAYOUT_FRAGMENTCHOOSEMUSIC = 32;

  private static final int LAYOUT_FRAGMENTCHOOSEMUSICONLINE = 33;

  private static final int LAYOUT_FRAGMENTCROPPHOTO = 34;

  private static final int LAYOUT_FRAGMENTCUSTOMWATERMARK = 35;

  private static final int LAYOUT_FRAGMENTEDITBACKGROUND = 36;

  private static final int LAYOUT_FRAGMENTEFFECTLIST = 37;

  private static final int LAYOUT_FRAGMENTEFFECTPACKLIST = 38;

  private static final int LAYOUT_FRAGMENTFILTER = 39;

  private static final int LAYOUT_FRAGMENTHOME = 40;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 41;

  private static final int LAYOUT_FRAGMENTMORETEMPLATES = 42;

  private static final int LAYOUT_FRAGMENTMYSTUDIO = 43;

  private static final int LAYOUT_FRAGMENTPHOTOORDER = 44;

  private static final int LAYOUT_FRAGMENTPREMIUM = 45;

  private static final int LAYOUT_FRAGMENTPREMIUMSTART = 46;

  private static final int LAYOUT_FRAGMENTRATIO = 47;

  private static final int LAYOUT_FRAGMENTSETTING = 48;

  private static final int LAYOUT_FRAGMENTTEMPLATE = 49;

  /**
   * 50 is the last number batch 0 takes: (50 - 1) / 50 = 0, whereas 51 gives (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTTHUMB = 50;

  /**
   * The first number routed to getDataBinderBatch1. Renumbering a layout across the 50/51 boundary
   * means moving its case into the other switch as well.
   */
  private static final int LAYOUT_FRAGMENTVIDEODETAIL = 51;

  private static final int LAYOUT_FRAGMENTWATERMARK = 52;

  private static final int LAYOUT_SHIMMERNATIVE150 = 53;

  private static final int LAYOUT_SHIMMERNATIVE250LAYOUT = 54;

  /**
   * Declared after the shimmer constants rather than among the other fragment ones. Position has
   * no effect on lookups. The value must stay distinct from every other LAYOUT_ constant, because
   * Java rejects duplicate case labels, and a shared value in the table would send two layouts to
   * the same case.
   */
  private static final int LAYOUT_FRAGMENTINTRO = 55;

  /**
   * Maps R.layout resource ids to the small LAYOUT_ constants above, which the switch statements
   * in the batch methods use as their case labels. The initial capacity of 55 equals the number of
   * put calls in the static block. Each resource id must appear only once, because a repeated put
   * would silently replace the earlier mapping.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // The static block runs once, when the class is initialized, so the table is complete before
    // any getDataBinder or getLayoutId call reads it. Keys are R.layout values and values are the
    // constants above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editor, LAYOUT_ACTIVITYEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editor_template, LAYOUT_ACTIVITYEDITORTEMPLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_export, LAYOUT_ACTIVITYEXPORT);
        // Keyed like every other layout; the table stores only the local number, and the choice of
        // binding class for activity_main is made in the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_audio_record_permission, LAYOUT_DIALOGAUDIORECORDPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_become_vip, LAYOUT_DIALOGBECOMEVIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_photo_source, LAYOUT_DIALOGCHOOSEPHOTOSOURCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_video, LAYOUT_DIALOGDELETEVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_discard_edit, LAYOUT_DIALOGDISCARDEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_effect, LAYOUT_DIALOGDOWNLOADEFFECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_photo, LAYOUT_DIALOGDOWNLOADPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_template, LAYOUT_DIALOGDOWNLOADTEMPLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enable_volume, LAYOUT_DIALOGENABLEVOLUME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_error, LAYOUT_DIALOGERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_premium, LAYOUT_DIALOGEXITPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pause_dowload_music, LAYOUT_DIALOGPAUSEDOWLOADMUSIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_purchase_success, LAYOUT_DIALOGPURCHASESUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate, LAYOUT_DIALOGRATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_gallery, LAYOUT_DIALOGSAVEGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_stop_render, LAYOUT_DIALOGSTOPRENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_app, LAYOUT_DIALOGUPDATEAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warning_add_image, LAYOUT_DIALOGWARNINGADDIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warning_remove_photo, LAYOUT_DIALOGWARNINGREMOVEPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warning_render, LAYOUT_DIALOGWARNINGRENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adjust_photo_template, LAYOUT_FRAGMENTADJUSTPHOTOTEMPLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_an_image_local, LAYOUT_FRAGMENTCHOOSEANIMAGELOCAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_image_local, LAYOUT_FRAGMENTCHOOSEIMAGELOCAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_image_online, LAYOUT_FRAGMENTCHOOSEIMAGEONLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_music, LAYOUT_FRAGMENTCHOOSEMUSIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_music_online, LAYOUT_FRAGMENTCHOOSEMUSICONLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crop_photo, LAYOUT_FRAGMENTCROPPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_watermark, LAYOUT_FRAGMENTCUSTOMWATERMARK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_background, LAYOUT_FRAGMENTEDITBACKGROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_effect_list, LAYOUT_FRAGMENTEFFECTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_effect_pack_list, LAYOUT_FRAGMENTEFFECTPACKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_templates, LAYOUT_FRAGMENTMORETEMPLATES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_studio, LAYOUT_FRAGMENTMYSTUDIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_order, LAYOUT_FRAGMENTPHOTOORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium, LAYOUT_FRAGMENTPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_start, LAYOUT_FRAGMENTPREMIUMSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ratio, LAYOUT_FRAGMENTRATIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template, LAYOUT_FRAGMENTTEMPLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thumb, LAYOUT_FRAGMENTTHUMB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_detail, LAYOUT_FRAGMENTVIDEODETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watermark, LAYOUT_FRAGMENTWATERMARK);
        // The two shimmer layouts get 53 and 54, so the arithmetic in getDataBinder sends both to
        // batch 1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_native_150, LAYOUT_SHIMMERNATIVE150);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_native_250_layout, LAYOUT_SHIMMERNATIVE250LAYOUT);
        // The last put; with it the table holds 55 entries, the count it was sized for.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This mapper comes from the data binding library itself, and returning it here lets the
    // library also consult it for layout ids this class does not handle.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put yields 0, while every stored value is at least 1, so a positive
    // result means the layout belongs to this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids not in the table skip the tag check and the batch choice and go straight to the final
    // null.
    if(localizedLayoutId > 0) {
      // The batch methods compare this tag with the string "layout/<name>_0" for the expected
      // layout.
      final Object tag = view.getTag();
      // A missing tag is reported here with a RuntimeException before any batch is chosen. A tag
      // that is present but different is reported later, by the batch method, as an
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in batches of 50 per method.
      int batch = (localizedLayoutId - 1) / 50;
      // Worked example: R.layout.fragment_home maps to 40, and (40 - 1) / 50 = 0, so batch 0
      // handles it. R.layout.fragment_intro maps to 55, and (55 - 1) / 50 = 1, so batch 1 handles
      // it.
      if (batch == 0) {
        return getDataBinderBatch0(component, view, localizedLayoutId, tag);
      }
      // Batch 1 now takes 51 to 55. There is no branch for batch 2, so a number above 100 would
      // drop through to the final null.
      if (batch == 1) {
        return getDataBinderBatch1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for ids outside the table, for a batch above 1 (which no current constant produces,
    // since the highest is 55), and never after a batch call, because both batch calls return
    // directly.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before the table is consulted, so views[0] below
    // is never read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload; a zero result skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other entries of the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whether or not the id is known and the tag present, this overload ends here with null and
    // calls no batch method.
    return null;
  }

  /**
   * Covers local numbers 1 to 50. Each case compares the tag with the one string for its layout
   * and constructs that layout's binding from the component and the root view. Any other tag
   * throws an exception naming the layout and the tag received.
   */
  public final ViewDataBinding getDataBinderBatch0(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITOR: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String with
          // other text, compares false and falls through to the throw. The _0 suffix is part of
          // the required text.
          if ("layout/activity_editor_0".equals(tag)) {
            return new ActivityEditorBinding(component, view);
          }
          // Throwing here instead of returning null means a root view carrying another layout's
          // tag fails with an exception instead of being bound to the wrong class.
          throw new IllegalArgumentException("The tag for activity_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORTEMPLATE: {
          if ("layout/activity_editor_template_0".equals(tag)) {
            return new ActivityEditorTemplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPORT: {
          if ("layout/activity_export_0".equals(tag)) {
            return new ActivityExportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new AdFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUDIORECORDPERMISSION: {
          if ("layout/dialog_audio_record_permission_0".equals(tag)) {
            return new DialogAudioRecordPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_audio_record_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBECOMEVIP: {
          if ("layout/dialog_become_vip_0".equals(tag)) {
            return new DialogBecomeVipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_become_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEPHOTOSOURCE: {
          if ("layout/dialog_choose_photo_source_0".equals(tag)) {
            // The class name reorders the words of the layout name dialog_choose_photo_source.
            // Several other cases do the same, such as dialog_download_photo with
            // PhotoDownloadDialogBinding, dialog_save_gallery with SaveGalleryDialogBinding and
            // fragment_setting with SettingFragmentBinding.
            return new ChoosePhotoSourceDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_photo_source is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEVIDEO: {
          if ("layout/dialog_delete_video_0".equals(tag)) {
            return new DialogDeleteVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDISCARDEDIT: {
          if ("layout/dialog_discard_edit_0".equals(tag)) {
            return new DialogDiscardEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_discard_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADEFFECT: {
          if ("layout/dialog_download_effect_0".equals(tag)) {
            return new DialogDownloadEffectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADPHOTO: {
          if ("layout/dialog_download_photo_0".equals(tag)) {
            return new PhotoDownloadDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADTEMPLATE: {
          if ("layout/dialog_download_template_0".equals(tag)) {
            return new TemplateDownloadDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_template is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENABLEVOLUME: {
          if ("layout/dialog_enable_volume_0".equals(tag)) {
            return new DialogEnableVolumeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enable_volume is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGERROR: {
          if ("layout/dialog_error_0".equals(tag)) {
            // Some layouts construct a class ending in Impl, such as DialogErrorBindingImpl, while
            // others construct a plain Binding class. Each case names the exact concrete class.
            return new DialogErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITPREMIUM: {
          if ("layout/dialog_exit_premium_0".equals(tag)) {
            return new DialogExitPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAUSEDOWLOADMUSIC: {
          if ("layout/dialog_pause_dowload_music_0".equals(tag)) {
            return new DialogPauseDownloadMusicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pause_dowload_music is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPURCHASESUCCESS: {
          if ("layout/dialog_purchase_success_0".equals(tag)) {
            return new DialogPurchaseSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_purchase_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATE: {
          if ("layout/dialog_rate_0".equals(tag)) {
            return new DialogRateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEGALLERY: {
          if ("layout/dialog_save_gallery_0".equals(tag)) {
            return new SaveGalleryDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTOPRENDER: {
          if ("layout/dialog_stop_render_0".equals(tag)) {
            return new StopRenderDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_stop_render is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEAPP: {
          if ("layout/dialog_update_app_0".equals(tag)) {
            return new DialogUpdateAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWARNINGADDIMAGE: {
          if ("layout/dialog_warning_add_image_0".equals(tag)) {
            return new DialogWarningAddImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_warning_add_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWARNINGREMOVEPHOTO: {
          if ("layout/dialog_warning_remove_photo_0".equals(tag)) {
            return new RemovePhotoWarningDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_warning_remove_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWARNINGRENDER: {
          if ("layout/dialog_warning_render_0".equals(tag)) {
            return new RenderWarningDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_warning_render is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADJUSTPHOTOTEMPLATE: {
          if ("layout/fragment_adjust_photo_template_0".equals(tag)) {
            return new FragmentAdjustPhotoTemplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adjust_photo_template is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEANIMAGELOCAL: {
          if ("layout/fragment_choose_an_image_local_0".equals(tag)) {
            // fragment_choose_an_image_local and fragment_choose_image_local are separate layouts
            // with their own numbers (29 and 30), their own tags and their own binding classes.
            return new ChooseAnImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_an_image_local is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEIMAGELOCAL: {
          if ("layout/fragment_choose_image_local_0".equals(tag)) {
            return new ChooseImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_image_local is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEIMAGEONLINE: {
          if ("layout/fragment_choose_image_online_0".equals(tag)) {
            return new FragmentChooseImageOnlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_image_online is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEMUSIC: {
          if ("layout/fragment_choose_music_0".equals(tag)) {
            return new FragmentChooseMusicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEMUSICONLINE: {
          if ("layout/fragment_choose_music_online_0".equals(tag)) {
            return new FragmentChooseMusicOnlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_music_online is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROPPHOTO: {
          if ("layout/fragment_crop_photo_0".equals(tag)) {
            return new FragmentCropPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crop_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMWATERMARK: {
          if ("layout/fragment_custom_watermark_0".equals(tag)) {
            return new CustomWatermarkFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_watermark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITBACKGROUND: {
          if ("layout/fragment_edit_background_0".equals(tag)) {
            return new EditBackgroundFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_background is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEFFECTLIST: {
          if ("layout/fragment_effect_list_0".equals(tag)) {
            return new FragmentEffectListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_effect_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEFFECTPACKLIST: {
          if ("layout/fragment_effect_pack_list_0".equals(tag)) {
            return new FragmentEffectPackListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_effect_pack_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTER: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new FilterFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORETEMPLATES: {
          if ("layout/fragment_more_templates_0".equals(tag)) {
            return new MoreTemplatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_templates is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSTUDIO: {
          if ("layout/fragment_my_studio_0".equals(tag)) {
            return new MyStudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_studio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOORDER: {
          if ("layout/fragment_photo_order_0".equals(tag)) {
            return new FragmentPhotoOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREMIUM: {
          if ("layout/fragment_premium_0".equals(tag)) {
            return new FragmentPremiumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREMIUMSTART: {
          if ("layout/fragment_premium_start_0".equals(tag)) {
            return new FragmentPremiumStartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRATIO: {
          if ("layout/fragment_ratio_0".equals(tag)) {
            return new FragmentRatioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ratio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new SettingFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATE: {
          if ("layout/fragment_template_0".equals(tag)) {
            return new TemplateFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
        }
        // Number 50, the last case this switch holds.
        case  LAYOUT_FRAGMENTTHUMB: {
          if ("layout/fragment_thumb_0".equals(tag)) {
            return new FragmentThumbBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_thumb is invalid. Received: " + tag);
        }
      }
    // Each number from 1 to 50 has a case above that either returns or throws, so this null is
    // reached only when the public method is called directly with a number outside that range.
    return null;
  }

  /**
   * Handles localized ids 51 to 55, the ones for which (id - 1) / 50 equals 1. It follows the same
   * tag rule as batch 0. This batch has room for 46 more constants, up to id 100, before a third
   * batch would be needed.
   */
  public final ViewDataBinding getDataBinderBatch1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // The cases cover local numbers 51 to 55 in numeric order, with the same tag rule and
      // exception message as batch 0.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTVIDEODETAIL: {
          if ("layout/fragment_video_detail_0".equals(tag)) {
            return new FragmentVideoDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWATERMARK: {
          if ("layout/fragment_watermark_0".equals(tag)) {
            return new WatermarkFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_watermark is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERNATIVE150: {
          if ("layout/shimmer_native_150_0".equals(tag)) {
            // shimmer_native_150 builds AdsCardsBinding, and shimmer_native_250_layout below
            // builds NativeAd250BindingImpl; in both cases the class is not named after the
            // layout.
            return new AdsCardsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_native_150 is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERNATIVE250LAYOUT: {
          if ("layout/shimmer_native_250_layout_0".equals(tag)) {
            return new NativeAd250BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_native_250_layout is invalid. Received: " + tag);
        }
        // Id 55 is the highest localized id, and it matches the table capacity of 55.
        case  LAYOUT_FRAGMENTINTRO: {
          if ("layout/fragment_intro_0".equals(tag)) {
            return new FragmentIntroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
      }
    // This is reached only for an id in batch 1's range (51..100) that has no case, which is any
    // id from 56 to 100.
    return null;
  }

  /**
   * Turns a root tag "layout/<name>_0" back into the R.layout id of a layout this mapper binds, or
   * 0 for any other tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // getFields returns the public fields of R.layout in no guaranteed order. The first field that
    // passes both tests below wins.
    for (java.lang.reflect.Field field : R.layout.class.getFields()) {
      try {
        // The fields are static, so getInt takes null as the receiver; the int read is the
        // resource id used as the table key.
        int layoutId = field.getInt(null);
        // Both tests must pass. The table check drops layouts this mapper does not bind, and the
        // tag must equal "layout/" plus the field name plus "_0". Example: tag
        // "layout/fragment_home_0" matches the field fragment_home, whose id maps to 40, so that
        // id is returned. A null tag never equals the built string.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && ("layout/" + field.getName() + "_0").equals(tag)) {
          return layoutId;
        }
      } catch (IllegalAccessException e) {
        // An access failure on any field ends the whole scan with 0 instead of moving on to the
        // next field.
        return 0;
      }
    }
    // Reached when no field passes both tests, including for a null or unmatched tag. Callers get
    // the same 0 that the table returns for an unknown key.
    return 0;
  }

  /**
   * The bindings declare no variables, so the only BR id is 0, "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 returns null instead of a name.
    return localId == 0 ? "_all" : null;
  }
}
