package com.melrovo.peace.model;

import com.dalvatra.lib.interfaces.ItemModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One month of the date picker. month is zero-based, as in Calendar. minDay and maxDay limit the
 * days shown; 0 means the first and the last day of the month.
 */
public class DateMonthModel implements ItemModel {

    private static final long serialVersionUID = 3655813497405367210L;

    private int year;
    private int month;
    private int minDay;
    private int maxDay;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMinDay() {
        return minDay;
    }

    public void setMinDay(int minDay) {
        this.minDay = minDay;
    }

    public int getMaxDay() {
        return maxDay;
    }

    public void setMaxDay(int maxDay) {
        this.maxDay = maxDay;
    }

    /**
     * The days from minDay to maxDay in ascending order, each stamped with the start (00:00 local
     * time) of its day.
     */
    public List<DatePikeModel> getAllDaysModel() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int firstDay = minDay > 0 ? minDay : 1;
        int lastDay = maxDay > 0 ? maxDay : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<DatePikeModel> days = new ArrayList<>();
        for (int day = firstDay; day <= lastDay; day++) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
            DatePikeModel pikeModel = new DatePikeModel();
            pikeModel.setDateMonth(this);
            pikeModel.setDay(day);
            pikeModel.setTimeStamp(calendar.getTimeInMillis());
            days.add(pikeModel);
        }
        return days;
    }

    /**
     * Always 0, since every month item uses the same view type.
     */
    @Override
    public int getViewType() {
        return 0;
    }
}
