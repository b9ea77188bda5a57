/*
 * Opens info query from the Mine tab and checks that its two entries start the problem and billing
 * query screens.
 */
package com.valdetec.xb_android.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioGroup;

import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.billingFind.BillingFindActivity;
import com.valdetec.xb_android.module.problemFind.ProblemFindActivity;

import org.junit.Test;

public class InfoQueryTest extends AppTest {

    @Test
    public void infoQueryFromMineOpensTheProblemAndBillingQueries() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_mine);
        // The entry is on the Mine tab, so that tab is selected first.
        click(main, R.id.tv_info_query);
        InfoQueryActivity query = next(main, InfoQueryActivity.class);
        click(query, R.id.tv_problem_find);
        assertEquals(ProblemFindActivity.class.getName(),
                shadowOf(query).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this check sees only the
        // billing screen.
        click(query, R.id.tv_billing_find);
        assertEquals(BillingFindActivity.class.getName(),
                shadowOf(query).getNextStartedActivity().getComponent().getClassName());
    }
}
