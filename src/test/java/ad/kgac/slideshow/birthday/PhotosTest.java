/*
 * Tests picking, removing and reordering photos, reading the shared selection from the
 * AppController application. Each test creates the three sample photos, walks from the launcher to
 * the selection screen and checks selected() after taps or drags. The reorder test also runs the
 * frame service, then drags rows in the edit screen, once with normal handling and once with a
 * helper that allows only swipes.
 */
package ad.kgac.slideshow.birthday;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.slideshow.birthday.activity.*;
import ad.kgac.slideshow.birthday.service.ImageCreatorService;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
	private final AppController app = (AppController) RuntimeEnvironment.getApplication();

	private List<String> selected() {
		// Names in selection order.
		return app.getSelectedImages().stream().map(item -> item.name).toList();
	}

	@Test
	public void selectPhotosFromTwoAlbumsThenNext() throws Exception {
		TestSupport.threePhotos();
		ImageSelectionActivity selection = TestSupport.selectAll(TestSupport.launch());
		assertEquals(List.of("a.jpg", "b.png", "c.jpeg"), selected());
		// Tapping the second entry of the selected strip removes b.png, leaving the count at 2.
		TestSupport.tap(selection, R.id.selected, 1);
		assertEquals(List.of("a.jpg", "c.jpeg"), selected());
		assertEquals("2", ((TextView) selection.findViewById(R.id.count)).getText().toString());
		assertEquals(2, ((RecyclerView) selection.findViewById(R.id.selected)).getChildCount());
		selection.findViewById(R.id.next).performClick();
		assertEquals(PreviewActivity.class.getName(), shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nextWithNoPhotoStaysAndInEditModeReturns() throws Exception {
		TestSupport.threePhotos();
		AppController.isEditMode = true;
		ImageSelectionActivity selection = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
		// With nothing selected, Next shows a toast and the screen stays.
		selection.findViewById(R.id.next).performClick();
		assertEquals(selection.getString(R.string.no_photo_selected), ShadowToast.getTextOfLatestToast());
		assertFalse(selection.isFinishing());
		TestSupport.tap(selection, R.id.albums, 0);
		TestSupport.tap(selection, R.id.photos, 0);
		selection.findViewById(R.id.next).performClick();
		// In edit mode, Next finishes back to the caller instead of starting the preview.
		assertTrue(selection.isFinishing());
		assertNull(shadowOf(selection).getNextStartedActivity());
	}

	private static void drag(RecyclerView list, int from, int to) {
		// A drag is a down over the source row, a move over the target row and an up there, each
		// at x = 10 and at the row's vertical center.
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 3; i++) {
			View over = list.getChildAt(i == 0 ? from : to);
			long now = SystemClock.uptimeMillis();
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 10, over.getTop() + over.getHeight() / 2f, 0));
			// Lets posted touch and animation work run before the next event.
			TestSupport.idle(0);
		}
	}

	@Test
	public void reorderByDragFromThePreview() throws Exception {
		TestSupport.threePhotos();
		ImageSelectionActivity selection = TestSupport.selectAll(TestSupport.launch());
		selection.findViewById(R.id.next).performClick();
		PreviewActivity preview = TestSupport.next(selection);
		Robolectric.buildService(ImageCreatorService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		// The run counts as done once minMovedPosition reads 3, the number of photos.
		TestSupport.waitFor(() -> app.minMovedPosition == 3);
		preview.findViewById(R.id.reorder).performClick();
		ImageEditActivity edit = TestSupport.next(preview);
		RecyclerView list = edit.findViewById(R.id.photos);
		drag(list, 1, 2);
		assertEquals(List.of("a.jpg", "c.jpeg", "b.png"), selected());
		// Moving row 1 to row 2 leaves minMovedPosition at 1, the lowest index that changed.
		assertEquals(1, app.minMovedPosition);
		assertTrue(AppController.isImageOrderChanged);
		assertEquals("c.jpeg", ((TextView) list.getChildAt(1)).getText().toString());

		new ItemTouchHelper(new ImageTouchCallback(edit) {
			@Override
			public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				// Action state 1 is swipe in ItemTouchHelper, so these flags enable swiping only,
				// and the drag below must leave the order unchanged.
				return makeFlag(1, 51);
			}
		}).attachToRecyclerView(list);
		drag(list, 0, 2);
		assertEquals("swipe flags only: no drag", List.of("a.jpg", "c.jpeg", "b.png"), selected());

		edit.onBackPressed();
		assertTrue("the interstitial closes back to the preview", edit.isFinishing());
	}
}
