/*
 * Inflates two layouts with Robolectric through the data-binding library and checks that the
 * generated binding classes point their fields at views in the inflated tree, including the
 * bindings of included layouts. One themed inflater serves both tests. The first test inflates
 * through DataBindingUtil. The second inflates plainly and binds afterwards.
 */
package app.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.melbeto.music.visualizer.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    /**
     * The app theme wraps the application context so that attributes the layouts take from the
     * theme can resolve without an activity.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void exportScreenBindsItsViewsAndItsIncludedLayouts() {
        ActivityExportBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_export, null, false);

        assertSame(binding.getRoot().findViewById(R.id.ttv_activity_export__textureVideo), binding.textureView);
        assertSame(binding.getRoot().findViewById(R.id.btn_activity_export__saveToStorage), binding.actionButton);
        // The 250 ad include is checked against its concrete generated class, while the 150
        // include is checked only against its binding type.
        assertTrue(binding.nativeAd250Binding instanceof NativeAd250BindingImpl);
        assertTrue(binding.nativeAd150Binding instanceof AdsCardsBinding);
        // The included ad layout's root must sit directly inside shimmerPrimary, so the include is
        // nested in that view.
        assertSame(binding.shimmerPrimary, binding.nativeAd250Binding.getRoot().getParent());
        assertNotNull(binding.rateAppBinding.image);
    }

    @Test
    public void aPlainlyInflatedRootIsBoundAgainThroughItsTag() {
        View root = inflater.inflate(R.layout.fragment_language, null, false);

        // The root was inflated without data binding, so bind has to find its views again from the
        // tags the layout carries.
        FragmentLanguageBinding binding = DataBindingUtil.bind(root);

        assertSame(root.findViewById(R.id.rcv_fragment_language__list), binding.languageList);
        assertTrue(binding.mboundView1 instanceof NativeAd250BindingImpl);
    }
}
