/*
 * Alarm list row view that inflates its own layout, binds its child views to the inherited fields
 * and routes their clicks and check changes to the handler methods of AlarmListViewItem. The
 * constructor runs init_, which registers the row with its own OnViewChangedNotifier and injects
 * the time-picker bean and the alarm DAO. onFinishInflate then inflates the layout once and fires
 * that notifier, which calls onViewChanged to look up the views and attach listeners. Rows made
 * with build and rows inflated from XML both reach onFinishInflate, so both paths end up bound.
 */
package com.mivolia.sbg.morningnews.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.bean.AlarmTimePickerBean_;
import com.mivolia.sbg.morningnews.dao.AlarmDao_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmListViewItem_
    extends AlarmListViewItem
    implements OnViewChangedListener
{

    /**
     * Guards against inflating twice: build calls onFinishInflate directly and the framework calls
     * it for a row created from XML, so a repeated call only reaches super.
     */
    private boolean alreadyInflated_ = false;
    /**
     * One notifier per row, so firing it binds only this row's views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * A row made with this constructor has its beans injected but no layout until onFinishInflate
     * runs, which is the step build adds.
     */
    public AlarmListViewItem_(Context context) {
        super(context);
        init_();
    }

    public static AlarmListViewItem build(Context context) {
        AlarmListViewItem_ instance = new AlarmListViewItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_alarm_listview_item, this);
            // Runs only after inflate, so onViewChanged can find the child views.
            // View.findViewById is generic since API 26: the row cannot be a HasViews.
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        // Reached on the first and on every repeated call, so the base class sees each one.
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier that was current, and it is put back after the
        // injections. Between the two calls, registration goes to this row's notifier. Without the
        // swap the listener would join whichever notifier happened to be current, and this row
        // would be bound when that notifier fires.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAlarmTimePickerBean = AlarmTimePickerBean_.getInstance_(getContext());
        mAlarmDao = AlarmDao_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Each field is assigned the lookup result even when the layout lacks the id, so it can be
     * null. The listeners below are skipped by their null checks in that case.
     */
    public void onViewChanged(HasViews hasViews) {
        mRepeatSummaryTextView = ((TextView) hasViews.findViewById(R.id.alarm_repeat_summary_textview));
        mDetailContainer = hasViews.findViewById(R.id.alarm_detail_container);
        mRepeatContainer = ((ViewGroup) hasViews.findViewById(R.id.alarm_repeat_container));
        mExpandContractView = ((ImageView) hasViews.findViewById(R.id.alarm_expand_contract_button));
        mRepeatCheckBox = ((CheckBox) hasViews.findViewById(R.id.alarm_repeat_checkbox));
        mVibrateCheckbox = ((CheckBox) hasViews.findViewById(R.id.alarm_vibrate_checkbox));
        mTimeTextView = ((TextView) hasViews.findViewById(R.id.alarm_time_textview));
        mAlarmToggle = ((CompoundButton) hasViews.findViewById(R.id.alarm_toggle));
        mRingtoneButton = ((Button) hasViews.findViewById(R.id.alarm_ringtone_button));
        mDetailToggle = hasViews.findViewById(R.id.alarm_detail_toggle);
        mLabelTextView = ((TextView) hasViews.findViewById(R.id.alarm_label_textview));
        mMeridianTextView = ((TextView) hasViews.findViewById(R.id.alarm_meridian_textview));
        // The ringtone button is looked up again for its click listener, although mRingtoneButton
        // already holds it.
        View view = hasViews.findViewById(R.id.alarm_ringtone_button);
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    AlarmListViewItem_.this.onRingtoneClicked();
                }

            }
            );
        }
        // The delete button has no field; it is reached only through this listener, which calls
        // onDeleteClicked.
        view = hasViews.findViewById(R.id.alarm_delete_button);
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    AlarmListViewItem_.this.onDeleteClicked();
                }

            }
            );
        }
        // The time and label text views act as buttons: a tap calls onTimeClicked or
        // onLabelClicked.
        view = hasViews.findViewById(R.id.alarm_time_textview);
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    AlarmListViewItem_.this.onTimeClicked();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.alarm_label_textview);
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    AlarmListViewItem_.this.onLabelClicked();
                }

            }
            );
        }
        // CompoundButton fires checked-change listeners on setChecked calls as well as on taps, so
        // onRepeatChanged and the two handlers below also run when code sets the row's state after
        // this point.
        CompoundButton repeatCheckboxView = ((CompoundButton) hasViews.findViewById(R.id.alarm_repeat_checkbox));
        if (repeatCheckboxView!= null) {
            repeatCheckboxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AlarmListViewItem_.this.onRepeatChanged(compoundButton, isChecked);
                }

            }
            );
        }
        CompoundButton vibrateCheckboxView = ((CompoundButton) hasViews.findViewById(R.id.alarm_vibrate_checkbox));
        if (vibrateCheckboxView!= null) {
            vibrateCheckboxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AlarmListViewItem_.this.onVibrateChanged(compoundButton, isChecked);
                }

            }
            );
        }
        // The CompoundButton passed to onEnabledChanged is the toggle itself, with isChecked as
        // its new state.
        CompoundButton alarmToggleView = ((CompoundButton) hasViews.findViewById(R.id.alarm_toggle));
        if (alarmToggleView!= null) {
            alarmToggleView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AlarmListViewItem_.this.onEnabledChanged(compoundButton, isChecked);
                }

            }
            );
        }
    }

}
