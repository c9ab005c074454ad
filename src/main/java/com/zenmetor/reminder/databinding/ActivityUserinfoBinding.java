/*
 * Finds the user-info form's views once under the root, so the activity can read the entries and
 * handle the next button without repeated lookups. The binding holds no variables and watches no
 * fields, so every data-binding hook returns false or does nothing, and setRootTag ties the
 * binding to the root view.
 */
package com.zenmetor.reminder.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.zenmetor.reminder.R;

/** What the data-binding compiler would generate for activity_userinfo.xml (no such compiler runs here). */
public class ActivityUserinfoBinding extends ViewDataBinding {
    @NonNull public final Button btnnext;
    @NonNull public final EditText etSleepTime;
    @NonNull public final EditText etWakeUpTime;
    @NonNull public final EditText etWeight;
    @NonNull public final EditText etWorkTime;
    @NonNull public final LinearLayout initUserInfoParentLayout;

    public ActivityUserinfoBinding(Object component, @NonNull View root) {
        super(component, root, 0);
        // findViewById gives null for an ID missing from the layout, so these fields are non-null
        // only while the layout keeps every ID.
        btnnext = root.findViewById(R.id.btnnext);
        etSleepTime = root.findViewById(R.id.etSleepTime);
        etWakeUpTime = root.findViewById(R.id.etWakeUpTime);
        etWeight = root.findViewById(R.id.etWeight);
        etWorkTime = root.findViewById(R.id.etWorkTime);
        initUserInfoParentLayout = root.findViewById(R.id.initUserInfoParentLayout);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
