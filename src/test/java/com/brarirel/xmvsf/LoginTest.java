/*
 * Robolectric tests that start Login, wait for its dialog to close, then click its buttons and
 * check the intents, ad log lines and help text that result. Two tests seed external storage
 * before Login starts, one with a ready archive and one with a file in the way.
 */
package com.brarirel.xmvsf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarirel.activity.Main;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * This is where the tests expect Login to put the archive, and the seeding tests create files
	 * here to steer its startup.
	 */
	private final File roms = new File(Environment.getExternalStorageDirectory(), "com.brarirel.xmvsf/roms");

	private Login start() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// Polls up to 500 times, 10 ms apart (about 5 s), and idles the main looper on each pass
		// so that posted work can run and dismiss the dialog.
		for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return login;
	}

	private Intent click(Login login, int id) {
		login.findViewById(id).performClick();
		// This is null when the click started no activity, which the refusal test relies on.
		return shadowOf(login).getNextStartedActivity();
	}

	private CharSequence helpText(Intent intent) {
		// help sets its TextView as the content view, so it is the first child of the content
		// frame.
		ViewGroup content = Robolectric.buildActivity(help.class, intent).setup().get().findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText();
	}

	@Test
	public void startCopiesArchiveAndClosesDialog() throws Exception {
		Login login = start();
		assertArrayEquals(login.getAssets().open("xmvsf.zip").readAllBytes(), Files.readAllBytes(new File(roms, "xmvsf.zip").toPath()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void adListButtonLoadsBlueListAd() throws Exception {
		click(start(), R.id.bt);
		assertTrue(ShadowLog.getLogsForTag("GEInstance").stream().map(log -> log.msg).collect(Collectors.toList())
				.containsAll(java.util.List.of("loadListAd", "setListSkin blue")));
	}

	@Test
	public void helpAndGuideButtonsShowTheirOwnText() throws Exception {
		Login login = start();
		Intent help = click(login, R.id.help), guide = click(login, R.id.guide);
		// Each default is the opposite of the expected value, so the assertion also fails when the
		// extra is missing.
		assertFalse(help.getBooleanExtra("isGuide", true));
		assertTrue(guide.getBooleanExtra("isGuide", false));
		assertNotEquals(helpText(help), helpText(guide));
	}

	@Test
	public void startButtonOpensMainAfterCopy() throws Exception {
		assertEquals(Main.class.getName(), click(start(), R.id.vip).getComponent().getClassName());
	}

	@Test
	public void archiveFoundAtStartIsReadyAtOnce() throws Exception {
		roms.mkdirs();
		new File(roms, "xmvsf.zip").createNewFile();
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// With the archive already present, Login is expected to show no dialog at all.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(Main.class.getName(), click(login, R.id.vip).getComponent().getClassName());
	}

	@Test
	public void startButtonRefusesWhileArchiveCannotBeCopied() throws Exception {
		roms.getParentFile().mkdirs();
		// A plain file named roms stops the directory from being created, so the copy cannot
		// succeed.
		roms.createNewFile();
		Login login = start();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(click(login, R.id.vip));
		assertEquals("正在读取资源请稍后！", ShadowToast.getTextOfLatestToast());
	}
}
