/*
 * Exercises the media tab's two entries: the local picture album and the local video list with its
 * player. Pictures come from MediaManager.savePicture and videos from a recording of a sample
 * H.264 file pushed through MediaManager, which also lets the test read the written MP4 back with
 * mp4parser and check its track, frame count, rate and size. Each screen is opened from the tab,
 * then its single delete, delete-all and back paths are driven through the confirm dialogs.
 */
package com.valbevan.vssmobile.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.valbevan.spymobile.R;
import com.valbevan.vssmobile.MainActivity;
import com.valbevan.vssmobile.UINavigationBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.boxes.sampleentry.VisualSampleEntry;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaTabTest {
	private MainActivity m_main = null;

	@Before
	public void start() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		m_main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Switches MainActivity to the third tab, taps the entry, then builds and sets up the activity
	 * whose intent the tap recorded.
	 */
	private <T extends Activity> T tapMediaEntry(int entry, Class<T> activityClass) {
		m_main.findViewById(R.id.main_tab_layout03).performClick();
		idle();
		m_main.findViewById(entry).performClick();
		T activity = Robolectric.buildActivity(activityClass, shadowOf(m_main).getNextStartedActivity()).setup().get();
		idle();
		return activity;
	}

	private static void answerOK() {
		// Confirms the most recent alert and runs what the answer posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void savePictures(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				Thread.sleep(1100); // named by the second
			}
			MediaManager.savePicture(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		}
	}

	@Test
	public void albumShowsSavesDeletesAndDeletesAll() throws InterruptedException {
		savePictures(2);
		LocalAlbumActivity album = tapMediaEntry(R.id.media_localalbum, LocalAlbumActivity.class);
		GridView grid = (GridView) album.findViewById(R.id.localalbum_gridview);
		UINavigationBar bar = (UINavigationBar) album.findViewById(R.id.navigation_localalbum);
		assertEquals(2, grid.getAdapter().getCount());

		// Tapping the second picture swaps the grid for the single-picture view, whose right
		// button reads "See all".
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(View.VISIBLE, album.findViewById(R.id.localalbum_gallery_view).getVisibility());
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals("See all", bar.getBtn_right().getText().toString());

		album.findViewById(R.id.localalbum_savetosystem).performClick();
		// Saving the shown picture to the system answers with a toast.
		assertEquals(album.getString(R.string.alertMsg48), ShadowToast.getTextOfLatestToast());

		album.findViewById(R.id.localalbum_deleteitem).performClick();
		assertEquals(album.getString(R.string.alertMsg45), alertMessage());
		// Confirming the delete leaves one of the two pictures.
		answerOK();
		assertEquals(1, MediaManager.getPicturesList().size());

		// The right button first returns to the grid, where it becomes "Delete all"; the second
		// press asks to delete everything.
		bar.getBtn_right().performClick();
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals("Delete all", bar.getBtn_right().getText().toString());
		assertEquals(1, grid.getAdapter().getCount());
		bar.getBtn_right().performClick();
		answerOK();
		assertEquals(0, MediaManager.getPicturesList().size());
		assertEquals(0, grid.getAdapter().getCount());

		bar.getBtn_left().performClick();
		assertTrue(album.isFinishing());
	}

	@Test
	public void deletingFromAnEmptyAlbumAlerts() throws InterruptedException {
		savePictures(1);
		LocalAlbumActivity album = tapMediaEntry(R.id.media_localalbum, LocalAlbumActivity.class);
		GridView grid = (GridView) album.findViewById(R.id.localalbum_gridview);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		album.findViewById(R.id.localalbum_deleteitem).performClick();
		answerOK();
		assertEquals(0, MediaManager.getPicturesList().size());

		album.findViewById(R.id.localalbum_deleteitem).performClick();
		// With no pictures left, the delete button alerts instead of asking.
		assertEquals(album.getString(R.string.alertMsg47), alertMessage());
	}

	// pushes the sample's NAL units as a device would, at 25 fps (its SPS says 10); answers the recording's path
	private static String recordSample() throws Exception {
		byte[] stream = Files.readAllBytes(new File("src/test/data/sample.h264").toPath());
		List<byte[]> frames = new ArrayList<byte[]>();
		int start = 0;
		// Cuts the stream before each 00 00 00 01 start code; starting at 4 keeps the first unit,
		// which begins at 0, whole, and i equal to the length closes the last unit. Each piece
		// keeps its own leading start code.
		for (int i = 4; i <= stream.length; i++) {
			if (i == stream.length || (stream[i] == 0 && stream[i + 1] == 0 && stream[i + 2] == 0 && stream[i + 3] == 1)) {
				frames.add(Arrays.copyOfRange(stream, start, i));
				start = i;
			}
		}
		MediaManager.startRecord();
		// the rate is not known yet: nothing is written
		assertEquals(0, MediaManager.pushRecordData(frames.get(0), frames.get(0).length, 160, 120, 0));
		// The earlier push only sets the size, 160 by 120; every frame, the first one again
		// included, is then pushed at 25 fps with no size and is accepted.
		for (byte[] frame : frames) {
			assertEquals(1, MediaManager.pushRecordData(frame, frame.length, 0, 0, 25));
		}
		// Stopping writes the file, which must be the only video.
		MediaManager.stopRecord();
		List<String> videos = MediaManager.getVideosList();
		assertEquals(1, videos.size());
		return videos.get(0);
	}

	@Test
	public void recordingWritesThePushedFramesAsMp4() throws Exception {
		String path = recordSample();
		assertTrue(path.endsWith(".mp4"));

		List<Track> tracks = MovieCreator.build(path).getTracks();
		assertEquals(1, tracks.size());
		Track track = tracks.get(0);
		assertEquals("vide", track.getHandler());
		assertEquals(10, track.getSamples().size());
		// The rate comes from the pushes: timescale over one sample's duration gives 25 frames per
		// second.
		assertEquals(25, track.getTrackMetaData().getTimescale() / track.getSampleDurations()[0]);
		VisualSampleEntry sampleEntry = (VisualSampleEntry) track.getSampleEntries().get(0);
		assertEquals("avc1", sampleEntry.getType());
		// The 160 by 120 from the first push lands in the avc1 entry.
		assertEquals(160, sampleEntry.getWidth());
		assertEquals(120, sampleEntry.getHeight());
	}

	@Test
	public void videosPlayDeleteAndDeleteAll() throws Exception {
		String recording = recordSample();
		// An empty second video file, named like a timestamp, gives the list two rows.
		assertTrue(new File(MediaManager.VIDEO_PATH, "20200101120000.mp4").createNewFile());
		LocalVideosActivity videos = tapMediaEntry(R.id.media_localvideos, LocalVideosActivity.class);
		ListView list = (ListView) videos.findViewById(R.id.localvideos_listview);

		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.cell_singleline_textview)).getText().toString());
		}
		// Names are sorted before comparing, so the list's own order doesn't matter here.
		Collections.sort(names);
		assertEquals(Arrays.asList("20200101120000.mp4", new File(recording).getName()), names);

		// The row to tap is found by the recording's index in MediaManager's list, which the
		// adapter is expected to follow.
		int position = MediaManager.getVideosList().indexOf(recording);
		list.performItemClick(list.getChildAt(position), position, position);
		PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
		ShadowVideoView videoView = shadowOf((VideoView) player.findViewById(R.id.playvideo_videoview));
		assertEquals(recording, videoView.getVideoPath());
		// The player is handed the recording's path and starts it.
		assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
		((UINavigationBar) player.findViewById(R.id.navigation_playvideo)).getBtn_left().performClick();
		assertTrue(player.isFinishing());

		// held past the long-press timeout, then let go: the delete dialog opens and the player doesn't
		View row = list.getChildAt(position);
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// One second of looper time passes the long-press timeout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
		// No activity started means the long press didn't also count as a tap.
		assertNull(shadowOf(videos).getNextStartedActivity());
		answerOK();
		// Confirming deletes the recording's file; the empty file remains.
		assertFalse(new File(recording).exists());
		assertEquals(1, list.getAdapter().getCount());

		UINavigationBar bar = (UINavigationBar) videos.findViewById(R.id.navigation_localvideos);
		// Delete all, once confirmed, removes the remaining file.
		bar.getBtn_right().performClick();
		answerOK();
		assertEquals(0, MediaManager.getVideosList().size());
		assertEquals(0, list.getAdapter().getCount());
		bar.getBtn_left().performClick();
		assertTrue(videos.isFinishing());
	}
}
