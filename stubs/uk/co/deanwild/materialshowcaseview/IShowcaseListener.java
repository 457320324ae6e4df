package uk.co.deanwild.materialshowcaseview;

/**
 * Stand-in for MaterialShowcaseView's listener (see MaterialShowcaseView).
 */
public interface IShowcaseListener {
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
