/*
 * Tests that boot the Nakshatra2011 MIDlet in MicroEmulator's headless host before each test, then
 * walk its menu, category, date and detail screens, checking list contents, detail text and the
 * saved record store. Navigation goes through select and fire, which post a command to the
 * display's serial queue and then poll until the expected screen is current, asserting it and that
 * it offers Exit. Where possible, expected strings come from the MIDlet's own events table, so the
 * tests depend on the order of that table and of each list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the MIDlet in MicroEmulator's windowless host and drives its screens the way the host
 * does: SELECT on the current list, and the Back and Exit commands found on the current screen.
 */
public class Nakshatra2011Test {

	private Nakshatra2011 midlet;

	private Display display;

	@Before
	public void start() {
		// Loading the MIDlet through the system class loader lets the cast below succeed, since
		// the class must be the one this test was compiled against.
		Headless.main(new String[] {"--appclassloader", "system", "Nakshatra2011"});
		midlet = (Nakshatra2011) MIDletBridge.getCurrentMIDlet();
		display = Display.getDisplay(midlet);
		// Blocks until the splash gives way to the main menu, so every test starts on midlet.list.
		waitFor(midlet.list);
	}

	@Test
	public void startShowsSplashThenMenu() throws Exception {
		assertEquals(1, midlet.form.size());
		assertNotNull(((ImageItem) midlet.form.get(0)).getImage());
		assertEquals("Cultural Technical Sports Date Wise Council Members About", strings(midlet.list));
		// The host calls startApp again when it resumes the MIDlet after a pause.
		select(midlet.list, 0, midlet.cultural);
		// After the pause and restart the screen must stay on cultural rather than return to the
		// splash, and the form must still hold one item, so a second startApp must not append the
		// image again.
		MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
		access.pauseApp();
		access.startApp();
		assertSame(midlet.cultural, display.getCurrent());
		assertEquals(1, midlet.form.size());
		assertEquals("21st Feb 22nd Feb 23rd Feb 24th Feb 25th Feb", strings(midlet.datewise));
	}

	@Test
	public void categoryListsOpenTheirEventsDetails() {
		List[] lists = {midlet.cultural, midlet.technical, midlet.sports};
		Form[] forms = {midlet.form_cult, midlet.form_tech, midlet.form_sports};
		for (int i = 0; i < lists.length; i++) {
			select(midlet.list, i, lists[i]);
			String names = "";
			String[] last = null;
			// Collects, in table order, the names of every row whose first column equals the
			// list's title; the last match is the row that the final list item should open.
			for (int e = 0; e < midlet.events.length; e++) {
				if (midlet.events[e][0].equals(lists[i].getTitle())) {
					names += (names.length() == 0 ? "" : " ") + midlet.events[e][1];
					last = midlet.events[e];
				}
			}
			assertEquals(names, strings(lists[i]));
			select(lists[i], lists[i].size() - 1, forms[i]);
			assertEquals(details(last), text(forms[i]));
			// Two Backs return to the menu, which the next iteration's select asserts is current.
			fire("Back", lists[i]);
			fire("Back", midlet.list);
		}
	}

	@Test
	public void dateListsOnlyThatDatesEvents() {
		select(midlet.list, 3, midlet.datewise);
		assertEquals("21st Feb 22nd Feb 23rd Feb 24th Feb 25th Feb", strings(midlet.datewise));
		// Index 2 is the third date; its list must hold only that date's events, and its item at
		// index 1 must show events row 1.
		select(midlet.datewise, 2, midlet.list_date);
		assertEquals("Inaugration Solo Dancing Guest Dance DJ Tandav", strings(midlet.list_date));
		select(midlet.list_date, 1, midlet.form_date);
		assertEquals(details(midlet.events[1]), text(midlet.form_date));
	}

	@Test
	public void technicalCricketShowsTheTechnicalRow() {
		// Row 29 must be reached both as Technical item 1 and as item 1 of the first date, so both
		// forms show the same text.
		String[] row = midlet.events[29];
		select(midlet.list, 1, midlet.technical);
		select(midlet.technical, 1, midlet.form_tech);
		assertEquals(details(row), text(midlet.form_tech));
		fire("Back", midlet.technical);
		fire("Back", midlet.list);
		select(midlet.list, 3, midlet.datewise);
		select(midlet.datewise, 0, midlet.list_date);
		select(midlet.list_date, 1, midlet.form_date);
		assertEquals(details(row), text(midlet.form_date));
	}

	@Test
	public void councilMembersAndAboutShowTheirText() {
		select(midlet.list, 4, midlet.form);
		assertTrue(text(midlet.form).startsWith("Carl Hughes (GS) :5550100003"));
		fire("Back", midlet.list);
		select(midlet.list, 5, midlet.form);
		assertTrue(text(midlet.form).endsWith("Version 1.0"));
	}

	@Test
	public void backGoesToEachScreensParent() {
		// The menu has no Back command, so command finds no match and returns null.
		assertNull(command("Back"));
		select(midlet.list, 4, midlet.form);
		fire("Back", midlet.list);
		assertNull(command("Back"));
		select(midlet.list, 3, midlet.datewise);
		select(midlet.datewise, 4, midlet.list_date);
		select(midlet.list_date, 0, midlet.form_date);
		fire("Back", midlet.list_date);
		fire("Back", midlet.datewise);
		fire("Back", midlet.list);
		assertNull(command("Back"));
	}

	@Test
	public void exitEndsTheMidlet() {
		select(midlet.list, 2, midlet.sports);
		select(midlet.sports, 0, midlet.form_sports);
		fire("Exit", midlet.form_sports);
		// Exit ends the MIDlet asynchronously, so the test polls until the host's current MIDlet
		// changes.
		waitUntil(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void eachEventIsSavedAsOneRecord() throws Exception {
		// MIDP record IDs start at 1, so event i is read from record i + 1; each record must hold
		// exactly seven writeUTF strings, and available() being 0 shows there are no extra bytes.
		RecordStore store = RecordStore.openRecordStore("myRecordStore", false);
		assertEquals(midlet.events.length, store.getNumRecords());
		for (int i = 0; i < midlet.events.length; i++) {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(i + 1)));
			for (int j = 0; j < 7; j++) {
				assertEquals(midlet.events[i][j], in.readUTF());
			}
			assertEquals(0, in.available());
		}
	}

	private void select(List list, int index, Displayable next) {
		assertSame(list, display.getCurrent());
		// Marks the item selected so the MIDlet's handler sees it when SELECT_COMMAND arrives.
		list.setSelectedIndex(index, true);
		fire(List.SELECT_COMMAND, next);
	}

	private void fire(String label, Displayable next) {
		fire(command(label), next);
	}

	// Commands run on the host's event thread, so the screens they set are shown after they return.
	private void fire(Command command, Displayable next) {
		// The source screen is captured before posting because commandAction needs the displayable
		// that the command came from.
		Displayable current = display.getCurrent();
		display.callSerially(() -> MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(command, current));
		waitFor(next);
	}

	private Command command(String label) {
		// Searches the commands on the host's current UI, so only commands on the shown screen
		// count; the first matching label wins.
		Vector commands = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command command = ((CommandUI) commands.elementAt(i)).getCommand();
			if (command.getLabel().equals(label)) {
				return command;
			}
		}
		return null;
	}

	// Every screen the tests reach is also checked to offer Exit.
	private void waitFor(Displayable next) {
		waitUntil(() -> display.getCurrent() == next);
		assertSame(next, display.getCurrent());
		assertNotNull(command("Exit"));
	}

	private static void waitUntil(BooleanSupplier done) {
		// Polls for at most five seconds and then returns quietly; callers assert afterwards, so a
		// timeout shows up as a failed assertion rather than a hang.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.yield();
		}
	}

	private static String strings(List list) {
		String all = "";
		for (int i = 0; i < list.size(); i++) {
			// Items are joined by single spaces, so items "21st Feb" and "22nd Feb" give "21st Feb
			// 22nd Feb".
			all += (i == 0 ? "" : " ") + list.getString(i);
		}
		return all;
	}

	private static String text(Form form) {
		// A detail form must hold exactly one item, a StringItem, whose text is compared.
		assertEquals(1, form.size());
		return ((StringItem) form.get(0)).getText();
	}

	private static String details(String[] row) {
		// Joins the row's seven fields with blank lines between them, and this must match the form
		// text exactly.
		return row[0] + "\n\n" + row[1] + "\n\n" + row[2] + "\n\n" + row[3] + "\n\n" + row[4] + "\n\n" + row[5] + "\n\n" + row[6];
	}
}
