/*
 * Builds a two-wheel picker. The provider gives 24 hours on the first wheel and the same 60
 * minutes for every hour on the second, and it hides the third. Initial values are matched back to
 * wheel positions by their string form.
 */
package com.pelverel.airconditioner.utils;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 时、分两列选择器（营业时间），选中的项为两位数字的字符串，如 "08"、"30"
 */
public class HourMinituePicker extends LinkagePicker {

    public HourMinituePicker(Activity activity) {
        super(activity);
        setData(new HourMinuteProvider());
    }

    private static class HourMinuteProvider implements LinkageProvider {
        private final List<String> hours = numbers(24);
        private final List<String> minutes = numbers(60);

        /**
         * Each value is zero-padded to two digits, so numbers(24) gives "00" to "23" and 5 becomes
         * "05".
         */
        private static List<String> numbers(int count) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(String.format("%02d", i));
            }
            return list;
        }

        @Override
        public boolean firstLevelVisible() {
            return true;
        }

        @Override
        public boolean thirdLevelVisible() {
            return false;
        }

        @Override
        public List<?> provideFirstData() {
            return hours;
        }

        @Override
        public List<?> linkageSecondData(int firstIndex) {
            // firstIndex is ignored: every hour offers the full minute list.
            return minutes;
        }

        @Override
        public List<?> linkageThirdData(int firstIndex, int secondIndex) {
            // The third wheel is hidden, so it gets an empty list.
            return new ArrayList<>();
        }

        @Override
        public int findFirstIndex(Object firstValue) {
            // Matching is by string, so "08" is found at index 8, but the Integer 8 turns into "8"
            // and gives -1.
            return hours.indexOf(String.valueOf(firstValue));
        }

        @Override
        public int findSecondIndex(int firstIndex, Object secondValue) {
            return minutes.indexOf(String.valueOf(secondValue));
        }

        @Override
        public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
            return -1;
        }
    }
}
