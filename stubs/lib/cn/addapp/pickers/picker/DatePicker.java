// Stand-in for the AndroidPicker library (cn.addapp.pickers), which no registry serves.
// Picks a year-month-day with the platform DatePicker in a ConfirmPicker dialog and reports it as
// strings, month and day zero-padded to two digits.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends ConfirmPicker {
    private int endYear;
    private int endMonth;
    private int endDay;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private android.widget.DatePicker datePicker;
    private OnYearMonthDayPickListener onDatePickListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /** Latest date that can be picked; month is 1-based. */
    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** Date shown first; month is 1-based. */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        datePicker = new android.widget.DatePicker(activity);
        if (endYear > 0) {
            Calendar end = Calendar.getInstance();
            end.clear();
            end.set(endYear, endMonth - 1, endDay, 23, 59, 59);
            datePicker.setMaxDate(end.getTimeInMillis());
        }
        datePicker.updateDate(selectedYear, selectedMonth - 1, selectedDay);
        return datePicker;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(datePicker.getYear()),
                    String.format(Locale.US, "%02d", datePicker.getMonth() + 1),
                    String.format(Locale.US, "%02d", datePicker.getDayOfMonth()));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
