/*
 * Robolectric tests of Billing and order replay. A purchase goes through the SDK, where
 * GPApiPlugin.paid decides the outcome, and GameServer keeps and verifies orders. PayCompensate
 * holds orders not yet confirmed, read back as a list string by getbdOrders.
 */
package com.EvmeNex.YeHuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Pay.PaySDKYH;
import com.veltevio.sdk.GPApiPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Logs in under the OnGame callback and waits for its success so Billing results arrive on the
     * same callback.
     */
    private static Agent loggedIn() throws Exception {
        Agent agent = TestGame.startAgent();
        agent.Login("OnGame", "Game");
        TestGame.awaitGame("Game.OnGame(success");
        return agent;
    }

    @Test
    public void paidPurchaseIsVerifiedByServerThenDeliveredAndUnknownOrderFails() throws Exception {
        Agent agent = loggedIn();
        GPApiPlugin.paid = true;
        agent.Billing("order-1", "gem60", "60 gems", 6);
        assertEquals("Game.OnGame(success|player|order-1)", TestGame.awaitGame("Game."));
        // A delivered order is removed from the kept list, which then prints as [].
        assertEquals("[]", PayCompensate.getbdOrders(agent));

        // order-9 was never sent to pay_hjdt.php, so verify_pay.php finds no kept amount and
        // answers 0; the listener must pass the failure with its P9 id to the game.
        agent.verifyPay("order-9", "6.0", agent.verfyPayUrl, "P9", new Agent.VerifyPayResultListener(agent));
        assertEquals("Game.OnGame(verify failed P9)", TestGame.awaitGame("Game."));
    }

    @Test
    public void unpaidOrEarlyPurchaseIsReportedAndNotKept() throws Exception {
        TestGame.installSdkPlugin();
        ActivityController<Agent> controller = Robolectric.buildActivity(Agent.class).create();
        Agent agent = controller.get();
        agent.Login("OnGame", "Game");
        // Login and Billing before the SDK is ready both fail, in that order: the login with fail,
        // the purchase with sdk not ready.
        agent.Billing("order-2", "gem60", "60 gems", 6);
        TestGame.awaitGame("Game.OnGame(fail)");
        assertEquals("Game.OnGame(sdk not ready)", TestGame.awaitGame("Game."));

        controller.start().resume().visible();
        // With paid still false the SDK payment is cancelled, and the order must not be kept.
        agent.Billing("order-3", "gem60", "60 gems", 6);
        assertEquals("Game.OnGame(" + Agent.PAYCANCEL + ")", TestGame.awaitGame("Game."));
        assertEquals("[]", PayCompensate.getbdOrders(agent));
    }

    @Test
    public void keptOrdersAreReplayedAfterLoginAndConfirmedOnesRemoved() throws Exception {
        Agent agent = TestGame.startAgent();
        // order-4 is saved with the id getOrder obtains from pay_hjdt.php for amount 6.0, so
        // verify_pay.php confirms it. order-5 was never sent to the server, so it fails
        // verification and stays kept.
        String issued = "cporderid=order-4&productid=gem60&amount=6.0";
        PayCompensate.saveOrder(agent, "order-4", issued, agent.getOrder(issued, PushConstant.Pay_address_prefix), "");
        PayCompensate.saveOrder(agent, "order-5", "cporderid=order-5&amount=6.0", "P5", "");
        agent.Login("OnGame", "Game");
        // Login replays both kept orders; the awaited prefix matches only order results, skipping
        // the login's own success message.
        assertEquals("Game.OnGame(success|player|order-4)", TestGame.awaitGame("Game.OnGame(success|player|order"));
        assertTrue(TestGame.awaitLog(Agent.TAG, "replayed 2 orders, still kept: ").contains("order-5"));
        assertTrue(PayCompensate.getbdOrders(agent).contains("order-5"));
        assertTrue(!PayCompensate.getbdOrders(agent).contains("order-4"));
    }

    @Test
    public void channelPayObjectReportsThroughListener() throws Exception {
        Agent agent = loggedIn();
        // PaySDKYH is given the Agent both at construction and in pay; with the player unpaid the
        // result reaches the game as PAYCANCEL.
        new PaySDKYH(agent).pay(agent);
        assertEquals("Game.OnGame(" + Agent.PAYCANCEL + ")", TestGame.awaitGame("Game."));
    }
}
