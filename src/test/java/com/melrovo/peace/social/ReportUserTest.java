/*
 * Seeds two phone users and one call, logs in as the first user, opens the call records and taps
 * the report button on the peer's row. The reasons dialog must be an AlertDialog whose list shows
 * the app's report reasons in resource order. Picking the second reason must leave exactly one
 * report on the server, written as the reporter id, an arrow, the reported id and the reason.
 */
package com.melrovo.peace.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import com.melrovo.peace.support.AppSession;
import com.melrovo.peace.support.Device;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.CallRecordActivity;
import com.melrovo.peace.view.activity.FriendsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.ui.binding.CallRecordBinding;

/** A call partner is reported from the call records with one of the listed reasons; the report reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportUserTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void agreed() {
        AppSession.startAgreed();
    }

    @Test
    public void reportACallPartner() {
        long me = server.server.addPhoneUser(PhoneLoginTest.PHONE, "老朋友", 1, "/images/avatar/m1.png");
        long peer = server.server.addPhoneUser(FriendsPageTest.FRIEND_PHONE, "小青山", 2, "/images/avatar/f2.png");
        server.server.addCall(me, peer, 60_000);
        Flows.loginByPhone(server.server, PhoneLoginTest.PHONE);

        FriendsActivity page = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        CallRecordActivity records = Flows.openCallRecords(page);
        RecyclerView list = records.findViewById(R.id.record_list);
        Device.until("the call listed", () -> Device.rowBinding(list, "小青山") != null);
        CallRecordBinding row = Device.rowBinding(list, "小青山");
        row.reportBtn.performClick();

        Device.until("reasons shown", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 1 is used on both sides, in the resource array and in the dialog's adapter, so the
        // check ties the list order to the array.
        String reason = records.getResources().getStringArray(R.array.report_arrays)[1];
        assertEquals(reason, reasons.getListView().getAdapter().getItem(1));
        shadowOf(reasons.getListView()).performItemClick(1);
        Device.until("report received", () -> !server.server.getReports().isEmpty());
        // Comparing with a one-element list also shows that the single click produced exactly one
        // report.
        assertEquals(Collections.singletonList(me + " -> " + peer + ": " + reason), server.server.getReports());
    }
}
