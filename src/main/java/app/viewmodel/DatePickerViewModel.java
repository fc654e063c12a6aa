/*
 * Builds a two-level date picker covering the months from a start time to a latest time. onCreate
 * registers on the default EventBus, builds one DateMonthModel per calendar month, hands the list
 * to the month adapter newest first and shows the month containing currentShowTime. Each later
 * month click arrives as a DateMonthEvent on the main thread and refills the day grid for that
 * month, marking each day's song, poetry and article read flags from stored ContentRecord rows.
 * onDestroy unregisters from the bus, so it must run to pair with onCreate.
 */
package app.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.melrovo.peace.R;
import com.melrovo.peace.adapter.DatePikeAdapter;
import com.melrovo.peace.adapter.DateMonthAdapter;
import com.melrovo.peace.model.DateMonthModel;
import com.melrovo.peace.model.DatePikeModel;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.dalvatra.lib.widget.decoration.DateDividerItemDecoration;

import app.db.manager.ChatDbManager;
import app.common.event.DateMonthEvent;
import app.ui.base.PageLifecycle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DatePickerViewModel implements PageLifecycle {
    public final ObservableField<String> titleText = new ObservableField<>();

    //month list control
    public final ObservableField<RecyclerView.LayoutManager> monthLayoutManager = new ObservableField<>();
    public final ObservableField<RecyclerView.LayoutManager> dayLayoutManager = new ObservableField<>();
    public final ObservableField<DateMonthAdapter> monthAdapter = new ObservableField<>();
    public final ObservableField<DatePikeAdapter> dayAdapter = new ObservableField<>();

    public DividerItemDecoration monthDivider;
    public DateDividerItemDecoration dayDivider;

    private Context context;

    private List<DateMonthModel> monthModels;

    /**
     * A value of 0 is replaced by latestTime in buildMonthModels, which yields a single month.
     */
    private long startTime;
    /**
     * A value of 0 is replaced by the stored latest_time preference, or by the current time when
     * that preference is absent.
     */
    private long latestTime;

    //the initial showing time
    private long currentShowTime;


    public DatePickerViewModel(Context context, long minTime, long maxTime, long currentShowTime) {
        this.startTime = minTime;
        this.latestTime = maxTime;
        this.currentShowTime = currentShowTime;
        this.context = context;
        monthLayoutManager.set(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Day cells are laid out in two columns.
        dayLayoutManager.set(new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
        // Both adapters start with no items and are filled only in onCreate and showMonth.
        monthAdapter.set(new DateMonthAdapter(context, null));
        dayAdapter.set(new DatePikeAdapter(context, null));


        monthDivider = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        monthDivider.setDrawable(context.getResources().getDrawable(R.drawable.date_month_divider));
        dayDivider = new DateDividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        dayDivider.setHorizontalDrawable(context.getResources().getDrawable(R.drawable.date_day_divider));
        dayDivider.setVerticalDrawable(context.getResources().getDrawable(R.drawable.date_day_divider));
    }

    @Override
    public int getLayoutId() {
        return 6;
    }

    @Override
    public void onCreate() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // buildMonthModels must run first because it creates the monthModels list and resolves any
        // zero start or latest time.
        DateMonthModel currentShowMonth = buildMonthModels(currentShowTime);
        monthAdapter.get().setItems(monthModels);
        dayAdapter.get().setSelectedTime(currentShowTime);
        // When currentShowTime falls outside the built range, no month matches and the day grid
        // stays empty until a month is clicked.
        if (currentShowMonth != null)
            showMonth(currentShowMonth);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateMonthEvent(DateMonthEvent event) {
        showMonth(event.getValue());
    }

    private void showMonth(DateMonthModel clickedMonth) {
        monthAdapter.get().setSelection(clickedMonth.getMonth(), clickedMonth.getYear());
        List<DatePikeModel> monthInfo = clickedMonth.getAllDaysModel();
        // The read flags are marked before the reverse, because markReadStatus takes its query
        // range from the first and last items in the order getAllDaysModel returns. The grid then
        // shows the days in the reverse of that order.
        markReadStatus(monthInfo);
        Collections.reverse(monthInfo);
        dayAdapter.get().setItems(monthInfo);
        dayAdapter.get().notifyDataSetChanged();
        monthAdapter.get().notifyDataSetChanged();
    }

    private void markReadStatus(List<DatePikeModel> dayModels) {
        // One database query covers the whole month, using the first and last day timestamps as
        // the range.
        long minTime = dayModels.get(0).getTimeStamp();
        long maxTime = dayModels.get(dayModels.size() - 1).getTimeStamp();
        Map<String, ContentRecord> map = ChatDbManager.initDaos()
                .mapContentRecordsInRange(minTime, maxTime);

        // Each day looks up three keys built from its timestamp and a content type. A key with no
        // record leaves that day's flag as it was.
        for (DatePikeModel pikeModel : dayModels) {
            //content types: 1 song, 2 poetry, 3 article
            String songKey = ChatDbManager.makeContentKey(pikeModel.getTimeStamp(), 1);
            String poetryKey = ChatDbManager.makeContentKey(pikeModel.getTimeStamp(), 2);
            String essayKey = ChatDbManager.makeContentKey(pikeModel.getTimeStamp(), 3);

            ContentRecord contentRecord;
            if ((contentRecord = map.get(songKey)) != null) {
                pikeModel.setSongRead(contentRecord.getHasRead());
            }
            if ((contentRecord = map.get(poetryKey)) != null) {
                pikeModel.setPoetryRead(contentRecord.getHasRead());
            }
            if ((contentRecord = map.get(essayKey)) != null) {
                pikeModel.setArticleRead(contentRecord.getHasRead());
            }
        }
    }

    private DateMonthModel buildMonthModels(long currentShowTime) {
        monthModels = new ArrayList<>();
        // This writes the resolved value back to the field, so later calls reuse it.
        if (latestTime == 0) {
            latestTime = SPUtils.getInstance("jmconfig").getLong("latest_time", System.currentTimeMillis());
        }
        if (startTime == 0) {
            startTime = latestTime;
        }
        // These locals shadow the long fields, so the fields are read below through this.
        Calendar startTime = Calendar.getInstance();
        Calendar latestTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        DateMonthModel currentMonth = null;
        currentTime.setTimeInMillis(currentShowTime);
        startTime.setTimeInMillis(this.startTime);
        latestTime.setTimeInMillis(this.latestTime);
        int currentYear = currentTime.get(Calendar.YEAR);
        int currentMonth1 = currentTime.get(Calendar.MONTH);
        int startYear = startTime.get(Calendar.YEAR);
        int latestYear = latestTime.get(Calendar.YEAR);
        int startMonth = startTime.get(Calendar.MONTH);
        int latestMonth = latestTime.get(Calendar.MONTH);

        int yearGap = latestYear - startYear;
        int monthGap = latestMonth - startMonth;
        // For example, if the start is month index 2 of one year and the latest is month index 0
        // of the next year, the count is 1*12 + (0 - 2) + 1 = 11 months.
        int showMonthNum = yearGap * 12 + monthGap + 1;
        //build the months from the start month up to the latest month
        int currentYear2 = startYear;
        int currentMonth2 = startMonth;
        for (int i = 0; i < showMonthNum; i++) {
            // Calendar months are zero-based, so passing index 11 wraps to 0 and moves to the next
            // year.
            if (currentMonth2 > 11) {
                currentMonth2 = 0;
                currentYear2++;
            }
            DateMonthModel dateMonthModel = new DateMonthModel();
            dateMonthModel.setYear(currentYear2);
            dateMonthModel.setMonth(currentMonth2);
            //the latest month ends at the latest day
            if (currentMonth2 == latestMonth && currentYear2 == latestYear) {
                // When start and latest fall in the same month, both this cap and the minimum day
                // below are set on that single model.
                dateMonthModel.setMaxDay(latestTime.get(Calendar.DATE));
            }
            //the start month begins at the start day
            if (currentMonth2 == startMonth && currentYear2 == startYear) {
                dateMonthModel.setMinDay(startTime.get(Calendar.DATE));
            }

            // The month of currentShowTime is chosen by matching year and zero-based month. When
            // nothing matches, null is returned.
            if (dateMonthModel.getYear() == currentYear && dateMonthModel.getMonth() == currentMonth1) {
                currentMonth = dateMonthModel;
            }
            monthModels.add(dateMonthModel);
            //add the generated month to list, then check next iterator
            currentMonth2++;
        }
        // The models are built oldest first, and reversing them puts the latest month at the top
        // of the list.
        Collections.reverse(monthModels);

        return currentMonth;
    }


    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

}
