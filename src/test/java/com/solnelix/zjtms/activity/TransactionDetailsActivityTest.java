/*
 * Seeds nine income flows for the user and opens the transaction details from the wallet. It
 * checks the first page of ten rows, newest first, with signed amounts coloured by direction.
 * Scrolling to the end loads the next page, bringing the list to twelve rows, the oldest being a
 * 充值 top-up.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.scrollToEnd;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.user;
import static com.solnelix.zjtms.activity.WalletSteps.openedAccount;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionDetailsActivityTest {
    @Test
    public void listsIncomeAndExpenseNewestFirstAndLoadsTheNextPage() {
        openedAccount(1, true);
        // Dates run from 2024-04-01 to 2024-04-09, and amounts are i followed by "0.00"; for
        // example i = 9 gives "90.00". Keeping i below 10 keeps both the day and the amount well
        // formed.
        for (int i = 1; i <= 9; i++)
            store().add("flow", "user_id", user().get("id"), "detail", "运费收入" + i, "time", "2024-04-0" + i + " 10:00",
                    "type", 0, "in_amount", i + "0.00", "out_amount", "0.00");
        WalletActivity wallet = WalletActivityTest.wallet();
        click(wallet, R.id.layout_transactionDetails);
        TransactionDetailsActivity details = next(wallet, TransactionDetailsActivity.class);
        LRecyclerView list = details.findViewById(R.id.recyclerView);
        await("the first page", () -> rows(list) == 10);

        // Newest first puts the flow added last, i = 9, at row 0, shown as "+90.00".
        assertEquals("运费收入9", text(row(list, 0), R.id.tv_content));
        assertEquals("2024-04-09 10:00", text(row(list, 0), R.id.tv_time));
        assertEquals("+90.00", text(row(list, 0), R.id.tv_amount));
        // Income is shown with "+" in #14d57c, and expense with "-" in #FC5D0B.
        assertEquals(Color.parseColor("#14d57c"), ((TextView) row(list, 0).findViewById(R.id.tv_amount)).getCurrentTextColor());
        // Row 9, the last on the first page, is an older withdrawal from the store's own flows,
        // not one of the nine added here.
        assertEquals("提现到中国建设银行", text(row(list, 9), R.id.tv_content));
        assertEquals("-150.00", text(row(list, 9), R.id.tv_amount));
        assertEquals(Color.parseColor("#FC5D0B"), ((TextView) row(list, 9).findViewById(R.id.tv_amount)).getCurrentTextColor());

        // Reaching the end triggers the list's load-more, which fetches the second page and
        // appends two rows.
        scrollToEnd(list);
        await("the second page", () -> rows(list) == 12);
        assertEquals("充值", text(row(list, 11), R.id.tv_content));
        assertEquals("+200.00", text(row(list, 11), R.id.tv_amount));
    }
}
