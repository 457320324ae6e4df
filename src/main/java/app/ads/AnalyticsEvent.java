package app.ads;

/**
 * The constant name is the event name sent to Firebase Analytics, so renaming a constant changes
 * the reported event. Firebase requires names of at most 40 letters, digits or underscores,
 * starting with a letter. The longest here, CLICK_5_TIMES_DOWNLOAD_FILTER, is 29.
 */
public enum AnalyticsEvent {
    APP_OPEN    ,// Mở app
    OPEN_APP_5_TIMES    ,//Mở app đủ 5 lần
    OPEN_APP_10_TIMES    ,//Mở app đủ 10 lần
    KEEP_APP_5_DAYS    ,//Giữ app đủ 5 ngày
    OPEN_MENU_LEFT    ,//Mở Menu góc trái
    CLICK_DOWNLOAD_MENU_LEFT    ,//Click tải app trong menu gốc trái
    MORE_APPS    ,//Click vào app khác ở menu góc trái
    DOWNLOAD_AD_EXTRA_APPS    ,//Bấm vào để tải app qua ad trong app khác ở menu góc trái
    CLICK_VIDEO_GALLERY    ,//Bấm vào 1 video bất kì trong gallery
    SHOW_FULL_BANNER_ADS    ,//Hiện full banner qua ad
    DOWNLOAD_INSTALL_FULL_BANNER    ,//Tải và cài app full banner
    SHOW_SUGGEST_APP    ,//Hiện app nhà đề xuất
    INSTALL_SUGGEST_APPS    ,//Click tải và cài app nhà đề xuất
    RATE_APPS_5_STARS    ,//Rate 5 sao
    RATE_APPS_4_STARS    ,//Rate 4 sao
    RATE_APPS_3_STARS    ,//Rate 3 sao
    RATE_APPS_2_STARS    ,//Rate 2 sao
    RATE_APPS_1_STARS    ,//Rate 1 sao
    CHANGE_VIDEO_DURATION    ,//Chuyển đổi các thời gian video
    CLICK_ADD_MUSIC_SCREEN    ,//Bấm add nhạc ở màn sáng tạo
    CLICK_5_TIMES_DOWNLOAD_FILTER    ,//Bấm 5 lần để tải bộ lọc
    CLICK_TAB_PHOTO_EDITOR    ,//Chọn tab chỉnh sửa ảnh
    SAVE_VIDEO_SUCCESS    ,//Xuất video thành công
    SAVE_VIDEO_5_TIMES    ,//Xuất video thành công 5 lần
    SAVE_VIDEO_10_TIMES    ,//Xuất video thành công 10 lần
    CLICK_SHARE_VIDEO    ,//Bấm vào share video
    VIDEO_SAVED    ,//Xem video người dùng đã lưu
    BACK_FROM_SAVE_TO_EDITOR    ,//Bấm quay lại màn lưu trở về màn Editor
    SAVE_TO_MENU    ,//Bấm Save to menu
    RECREATE_VIDEO_WHEN_ERROR    ,//Tạo lại video khi xuất không thành công
    SAVE_VIDEO_480    ,//Xuất video  480
    SAVE_VIDEO_720    ,//Xuất video  720
    SAVE_VIDEO_1080    ,//Xuất video  1080
    VIDEO_SAVED_WITH_THEME    ,//Xuất video với chủ đề
    VIDEO_TRIMMER_SAVED    ,//Xuất  việc cắt video
    VIDEO_JOINER_SAVED    ,//Xuất việc ghép video với nhau
    VIDEO_TO_MP3_SAVED    ,//Xuất chuyển video to mp3
    DOWN_AD_HOUSE_MENU    ,//Bấm tải ở Ads houses trong menu
    DOWN_AD_HOUSE_SAVE    ,//Bấm tải ở Ads houses trong màn save
    DOWN_AD_HOUSE_LEFT    ,//Bấm app nhà khác tải và mở ở màn gốc trái
    UNLOCK_STICKER_IN_MENU    ,//Mở khóa sticker ở menu
    UNLOCK_STICKER_IN_EDITOR    ,//Mở khóa sticker ở màn editor
    UNLOCK_THEME_IN_MENU    ,//Mở khóa theme ở menu
    UNLOCK_THEME_IN_EDITOR    ,//Mở khóa theme ở màn editor
    INTERSTITIAL_ADS    ,
    AOA_LOAD_IN_SPLASH    ,//Log app open ads loading
    AOA_SHOW_IN_SPLASH    ,//Log app open ads showed
    AOA_SHOW_FROM_START    ,//Log app open ads showed First
    AOA_LOADED_SUCCESS    ,//Log app open success
    AOA_LOADED_FAILED    ,//Log app open fail
    AOA_START_LOAD    ,//Log app open start load

    FULL_AD_TUTORIAL_SHOWED         ,//Tutorial  ads đã hiển thị
    FULL_AD_TUTORIAL_START_LOAD     ,//Tutorial  ads bắt đầu tải

    FULL_AD_SPLASH_START_LOAD       ,//Splash ads bắt đầu tải
    FULL_AD_SPLASH_SHOWED           ,//Splash ads đã hiển thị
    FULL_AD_SPLASH_LOAD_FAILED      ,//Splash ads tải lỗi
    /**
     * The semicolon ends the constant list, so new constants go above it and into getAll.
     */
    FULL_AD_SPLASH_TIME_OUT         ;//Splash ads time out

    /**
     * Lists every constant in declaration order, like values(). A constant added above but not
     * here is missing from this array. Each call returns a new array.
     */
    public static AnalyticsEvent[] getAll() {
        return new AnalyticsEvent[]{
                APP_OPEN    ,
                OPEN_APP_5_TIMES    ,
                OPEN_APP_10_TIMES    ,
                KEEP_APP_5_DAYS    ,
                OPEN_MENU_LEFT    ,
                CLICK_DOWNLOAD_MENU_LEFT    ,
                MORE_APPS    ,
                DOWNLOAD_AD_EXTRA_APPS    ,
                CLICK_VIDEO_GALLERY    ,
                SHOW_FULL_BANNER_ADS    ,
                DOWNLOAD_INSTALL_FULL_BANNER    ,
                SHOW_SUGGEST_APP    ,
                INSTALL_SUGGEST_APPS    ,
                RATE_APPS_5_STARS    ,
                RATE_APPS_4_STARS    ,
                RATE_APPS_3_STARS    ,
                RATE_APPS_2_STARS    ,
                RATE_APPS_1_STARS    ,
                CHANGE_VIDEO_DURATION    ,
                CLICK_ADD_MUSIC_SCREEN    ,
                CLICK_5_TIMES_DOWNLOAD_FILTER    ,
                CLICK_TAB_PHOTO_EDITOR    ,
                SAVE_VIDEO_SUCCESS    ,
                SAVE_VIDEO_5_TIMES    ,
                SAVE_VIDEO_10_TIMES    ,
                CLICK_SHARE_VIDEO    ,
                VIDEO_SAVED    ,
                BACK_FROM_SAVE_TO_EDITOR    ,
                SAVE_TO_MENU    ,
                RECREATE_VIDEO_WHEN_ERROR    ,
                SAVE_VIDEO_480    ,
                SAVE_VIDEO_720    ,
                SAVE_VIDEO_1080    ,
                VIDEO_SAVED_WITH_THEME    ,
                VIDEO_TRIMMER_SAVED    ,
                VIDEO_JOINER_SAVED    ,
                VIDEO_TO_MP3_SAVED    ,
                DOWN_AD_HOUSE_MENU    ,
                DOWN_AD_HOUSE_SAVE    ,
                DOWN_AD_HOUSE_LEFT    ,
                UNLOCK_STICKER_IN_MENU    ,
                UNLOCK_STICKER_IN_EDITOR    ,
                UNLOCK_THEME_IN_MENU    ,
                UNLOCK_THEME_IN_EDITOR    ,
                INTERSTITIAL_ADS    ,
                AOA_LOAD_IN_SPLASH  ,
                AOA_SHOW_IN_SPLASH  ,
                AOA_SHOW_FROM_START  ,
                AOA_LOADED_SUCCESS   ,
                AOA_LOADED_FAILED    ,
                AOA_START_LOAD       ,

                FULL_AD_TUTORIAL_SHOWED         ,
                FULL_AD_TUTORIAL_START_LOAD     ,

                FULL_AD_SPLASH_START_LOAD       ,
                FULL_AD_SPLASH_SHOWED           ,
                FULL_AD_SPLASH_LOAD_FAILED      ,
                FULL_AD_SPLASH_TIME_OUT         ,
        };
    }
}
