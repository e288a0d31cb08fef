/*
 * Keeps a settings screen's views in final fields: a root LinearLayout, three SettingButton
 * widgets and a toolbar, each assigned straight from the constructor. getRoot hands out the
 * LinearLayout for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.SettingButton;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SettingButton firstSettingButton;
    public final SettingButton secondSettingButton;
    public final SettingButton thirdSettingButton;
    public final MaterialToolbar toolbar;
    
    /**
     * The three buttons share one type, so swapping their constructor arguments compiles but binds
     * each field to the wrong widget.
     */
    public SettingsBinding(LinearLayout rootView, SettingButton firstSettingButton, SettingButton secondSettingButton, SettingButton thirdSettingButton, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.firstSettingButton = firstSettingButton;
        this.secondSettingButton = secondSettingButton;
        this.thirdSettingButton = thirdSettingButton;
        this.toolbar = toolbar;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
