/*
 * Holds six views of a settings screen as public final fields: a back button, a CardView and four
 * text rows. The constructor stores each argument as given and hands the root view and
 * observed-field count to ViewDataBinding. A subclass must pass views in this parameter order,
 * which puts the card and button ahead of the text views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SettingBaseBinding extends ViewDataBinding {
    public final CardView premiumCard;
    public final ImageButton backButton;
    public final TextView languageText;
    public final TextView privacyText;
    public final TextView rateAppText;
    public final TextView shareAppText;

    public SettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView premiumCard
        , ImageButton backButton
        , TextView languageText
        , TextView privacyText
        , TextView rateAppText
        , TextView shareAppText
    ) {
        // The field count passed up sets how many observables the binding tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.premiumCard = premiumCard;
        this.backButton = backButton;
        this.languageText = languageText;
        this.privacyText = privacyText;
        this.rateAppText = rateAppText;
        this.shareAppText = shareAppText;
    }

}
