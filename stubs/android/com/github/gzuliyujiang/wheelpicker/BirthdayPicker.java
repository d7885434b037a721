// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** Picks a date from the last hundred years: year, month and day wheels. */
public class BirthdayPicker extends LinkagePicker {
    private OnDatePickedListener mListener;

    public BirthdayPicker(Activity activity) {
        super(activity);
        setData(new DateProvider(Calendar.getInstance().get(Calendar.YEAR)));
    }

    /** month is 1 to 12. */
    public void setDefaultValue(int year, int month, int day) {
        super.setDefaultValue(year, month, day);
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onOk() {
        if (mListener != null) {
            mListener.onDatePicked((Integer) getFirstWheelView().getCurrentItem(),
                    (Integer) getSecondWheelView().getCurrentItem(), (Integer) getThirdWheelView().getCurrentItem());
        }
    }

    private static class DateProvider implements LinkageProvider {
        private final List<Integer> mYears = new ArrayList<>();
        private final List<Integer> mMonths = range(1, 12);

        DateProvider(int thisYear) {
            // Each year here offers all twelve months and their days, so dates after today can be
            // picked; the library's BirthdayPicker ends its range at today.
            for (int year = thisYear - 100; year <= thisYear; year++) {
                mYears.add(year);
            }
        }

        private static List<Integer> range(int from, int to) {
            List<Integer> list = new ArrayList<>();
            for (int i = from; i <= to; i++) {
                list.add(i);
            }
            return list;
        }

        @Override
        public boolean firstLevelVisible() {
            return true;
        }

        @Override
        public boolean thirdLevelVisible() {
            return true;
        }

        @Override
        public List<?> provideFirstData() {
            return mYears;
        }

        @Override
        public List<?> linkageSecondData(int firstIndex) {
            return mMonths;
        }

        @Override
        public List<?> linkageThirdData(int firstIndex, int secondIndex) {
            Calendar month = new GregorianCalendar(mYears.get(firstIndex), secondIndex, 1);
            return range(1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        @Override
        public int findFirstIndex(Object firstValue) {
            return mYears.indexOf(firstValue);
        }

        @Override
        public int findSecondIndex(int firstIndex, Object secondValue) {
            return mMonths.indexOf(secondValue);
        }

        @Override
        public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
            return linkageThirdData(firstIndex, secondIndex).indexOf(thirdValue);
        }
    }
}
