/*
 * Runs NewTankGame under Robolectric against the stub SDK and engine classes. Each test starts the
 * activity from the package's launch intent, then checks one of these: the engine view, the music
 * setting reported at startup, billing results shown as toasts, or the exit dialog. The
 * cmgame.music system property drives the stub's music setting. Payment results are pushed
 * straight into the activity's private payCallback field by reflection, and System.exit is trapped
 * by a temporary SecurityManager.
 */
package com.AldaTo.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewTankGameTest {
	@After
	public void clearMusicSetting() {
		// Cleared after every test so a "false" set by one test cannot turn music off for later
		// tests in the same JVM.
		System.clearProperty("cmgame.music");
	}

	private NewTankGame start() {
		// Using the manifest's launch intent makes the test fail if NewTankGame is not the
		// launcher activity; setup() drives create, start and resume.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.AldaTo.com");
		return Robolectric.buildActivity(NewTankGame.class, launch).setup().get();
	}

	private static void idle() {
		// Robolectric's main looper holds posted work until idled, so toasts and dialogs posted by
		// the activity only appear after this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean logged(String tag) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Only error-level entries whose message is exactly "sound" count, so the tag alone
			// shows which branch ran.
			if (item.type == Log.ERROR && item.msg.equals("sound")) return true;
		}
		return false;
	}

	@Test
	public void startsFromTheManifestWithTheEngineView() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		NewTankGame game = start();
		ViewGroup content = game.findViewById(android.R.id.content);
		// getInstance returns the last view constructed, and the stub activity passes it to
		// setContentView, so it must be the content's first child.
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
		assertSame(game, NewTankGame.rtnActivity());
	}

	@Test
	public void musicOnTellsCplusPlus() {
		start();
		assertTrue(logged("open"));
		assertFalse(logged("close"));
	}

	@Test
	public void musicOffTellsCplusPlus() {
		System.setProperty("cmgame.music", "false");
		start();
		assertTrue(logged("close"));
		assertFalse(logged("open"));
	}

	@Test
	public void purchaseBillsItsCodeAndShowsTheUnpaidAnswer() {
		NewTankGame game = start();
		game.testFunWithInt(5);
		idle();
		// The stub's doBilling always answers code 2, so billing id 5 is expected to end in the
		// failure toast for code 008.
		assertEquals("支付008失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void idsOutsideOneToEighteenDoNothing() {
		NewTankGame game = start();
		game.testFunWithInt(0);
		game.testFunWithInt(19);
		idle();
		// Both edges of the valid range 1 to 18 are probed.
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static GameInterface.IPayCallback payCallback(NewTankGame game) throws Exception {
		// Reflection ties this helper to the field name payCallback; renaming that field breaks
		// these tests.
		java.lang.reflect.Field field = NewTankGame.class.getDeclaredField("payCallback");
		field.setAccessible(true);
		return (GameInterface.IPayCallback) field.get(game);
	}

	@Test
	public void paidPurchaseTellsCplusPlusOnTheGlThread() throws Exception {
		NewTankGame game = start();
		NewTankGame.SIM_ID = 7;
		// Code 1 never comes from the stub, so the success path is reached only by calling the
		// callback directly.
		payCallback(game).onResult(1, "016", null);
		assertEquals("支付016成功", ShadowToast.getTextOfLatestToast());
		CountDownLatch ranAfter = new CountDownLatch(1);
		// GLSurfaceView runs queued events in order on its GL thread, so once this one runs,
		// anything the callback queued before it has run too.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(ranAfter::countDown);
		assertTrue(ranAfter.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void otherResultCodesAreCancelled() throws Exception {
		// Code 3 is neither 1 nor 2, and the test expects such codes to be reported as cancelled.
		payCallback(start()).onResult(3, "005", null);
		assertEquals("支付005取消", ShadowToast.getTextOfLatestToast());
	}

	private static AlertDialog openExitDialog(NewTankGame game) {
		game.testFunWithInt(1);
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void cancellingExitKeepsPlaying() {
		NewTankGame game = start();
		openExitDialog(game).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(game.isFinishing());
	}

	@Test
	@SuppressWarnings("removal")
	public void confirmingExitFinishesAndEndsTheProcess() {
		NewTankGame game = start();
		AlertDialog dialog = openExitDialog(game);
		SecurityManager old = System.getSecurityManager();
		int[] status = {-1};
		// checkPermission allows everything, so only exit is intercepted; checkExit records the
		// code and throws, which turns System.exit into a catchable SecurityException.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit trapped");
			}
		});
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			fail("System.exit was not called");
		} catch (SecurityException expected) {
		} finally {
			// Restored in finally so later tests are not left with exits blocked.
			System.setSecurityManager(old);
		}
		// status starts at -1, so 0 here proves System.exit(0) was actually called.
		assertEquals(0, status[0]);
		assertTrue(game.isFinishing());
	}
}
