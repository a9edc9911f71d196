/*
 * Screen that sets its title and shows a fixed version string once its views are bound.
 */
package com.elsavio.dabu.ui;

import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {
    @ViewById
    TextView versionText;

    @AfterViews
    void showVersion() {
        showTitle("关于我们");
        // The version is a literal rather than a value read at run time, so it must be changed
        // here when the app's version changes.
        versionText.setText("2.2.3");
    }
}
