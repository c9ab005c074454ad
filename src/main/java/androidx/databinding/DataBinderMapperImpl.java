/*
 * Turns a layout resource ID into the binding object for that layout, built over an already
 * inflated root view. Only the chart, user-info and first walkthrough layouts are known: any other
 * ID gives null, as do every multi-root view array and every BR ID lookup, and a tag lookup always
 * gives 0.
 */
package androidx.databinding;

import android.view.View;
import com.zenmetor.reminder.R;
import com.zenmetor.reminder.databinding.ActivityChartBinding;
import com.zenmetor.reminder.databinding.ActivityUserinfoBinding;
import com.zenmetor.reminder.databinding.FragmentWalkThroughOneBinding;

/** What the data-binding compiler would generate: DataBindingUtil creates it to bind each layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each binding finds its views under the given root, so the view must be the root of the
        // layout the ID names.
        if (layoutId == R.layout.activity_chart) return new ActivityChartBinding(component, view);
        if (layoutId == R.layout.activity_userinfo) return new ActivityUserinfoBinding(component, view);
        if (layoutId == R.layout.fragment_walk_through_one) return new FragmentWalkThroughOneBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
