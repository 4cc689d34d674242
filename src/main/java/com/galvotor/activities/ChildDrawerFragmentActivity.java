package com.galvotor.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.models.actions.Action;

/**
 * A drawer screen that shows one fragment: the class named by the extra "fragment_class", or else
 * the screen of the extra "action_type", with the extra "fragment_args" (getFragmentArgs) as its
 * arguments. The extra "title" is the screen's title.
 */
public class ChildDrawerFragmentActivity extends BaseDrawerActivity {
    private static final String TAG_FRAGMENT = "child_fragment";

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setupUi();
    }

    /**
     * A re-created screen keeps the fragment its manager restored.
     */
    public void setupUi() {
        setDefaultTitle(getInputTitle());

        if (getFragmentByTag(TAG_FRAGMENT) == null) {
            String fragmentClass = getIntent().getStringExtra("fragment_class");
            if (fragmentClass == null) {
                fragmentClass = Action.getClassName(getIntent().getStringExtra("action_type"));
            }

            Fragment fragment = Fragment.instantiate(this, fragmentClass, getFragmentArgs());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, TAG_FRAGMENT)
                    .commit();
        }
    }

    public void setDefaultTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    public String getInputTitle() {
        return getIntent().getStringExtra("title");
    }
}
