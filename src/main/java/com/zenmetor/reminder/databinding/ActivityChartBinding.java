/*
 * Gives the chart screen typed access to its back button, line chart, target and remaining labels
 * and wave view, each found once by ID under the root when the binding is made. Nothing is bound
 * from data: setVariable rejects every ID and the other hooks do nothing, so the screen fills
 * these views itself. setRootTag stores the binding on the root so it can be looked up from the
 * view later.
 */
package com.zenmetor.reminder.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.github.mikephil.charting.charts.LineChart;
import com.zenmetor.reminder.R;
import me.itangqi.waveloadingview.WaveLoadingView;

/** What the data-binding compiler would generate for activity_chart.xml (no such compiler runs here). */
public class ActivityChartBinding extends ViewDataBinding {
    @NonNull public final Button btnBack;
    @NonNull public final LineChart chart;
    @NonNull public final TextView remainingIntake;
    @NonNull public final TextView targetIntake;
    @NonNull public final WaveLoadingView waterLevelView;

    public ActivityChartBinding(Object component, @NonNull View root) {
        // The 0 is the count of observed fields, which is why onFieldChange can always return
        // false.
        super(component, root, 0);
        btnBack = root.findViewById(R.id.btnBack);
        chart = root.findViewById(R.id.chart);
        remainingIntake = root.findViewById(R.id.remainingIntake);
        targetIntake = root.findViewById(R.id.targetIntake);
        waterLevelView = root.findViewById(R.id.waterLevelView);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
