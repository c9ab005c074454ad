/*
 * Binding for the first walkthrough page: its image and text views are found once by ID under the
 * page's root, and the root is tagged with the binding. No data is bound, so the five overrides do
 * nothing beyond reporting no variables, no field changes and no pending work.
 */
package com.zenmetor.reminder.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.zenmetor.reminder.R;

/** What the data-binding compiler would generate for fragment_walk_through_one.xml (no such compiler runs here). */
public class FragmentWalkThroughOneBinding extends ViewDataBinding {
    @NonNull public final ImageView imageView2;
    @NonNull public final TextView textView4;

    public FragmentWalkThroughOneBinding(Object component, @NonNull View root) {
        super(component, root, 0);
        imageView2 = root.findViewById(R.id.imageView2);
        textView4 = root.findViewById(R.id.textView4);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
