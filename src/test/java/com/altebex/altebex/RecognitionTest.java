/*
 * Covers the recognition flow: permission checks from the home scan icon, show and hide switching
 * of the home tabs, picking an album picture in PhotoDiscernActivity, the details screen and a
 * sample screen that logs a result. Pictures are real PNG files written to the cache directory;
 * pick answers the album intent through the shadow's receiveResult, and recognise waits until the
 * result panel is visible. Screens are judged by visibility: ll_photo_take while choosing a photo,
 * ll_photo_discern once a result has arrived, and assertTaking checks the return to the first.
 */
package com.altebex.altebex;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.altebex.altebex.activity.*;
import com.altebex.altebex.fragment.*;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class RecognitionTest extends AppTestBase {

    /**
     * Writes a 40x40 picture of one colour as PNG; byte 1 of the file must be 'P', the second byte
     * of the PNG signature, so the file really holds encoded image data.
     */
    static File file(String name, int colour) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals('P', Files.readAllBytes(f.toPath())[1]);
        return f;
    }

    static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static void pick(PhotoDiscernActivity a, File f) {
        click(a, R.id.iv_photo_discern_album);
        Intent picker = nextStarted(a);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /**
     * Hiding the take panel and showing the preview are checked right after the pick, while the
     * result panel appears only once the recognition reply arrives, hence waitFor.
     */
    static String recognise(PhotoDiscernActivity a, File f) {
        pick(a, f);
        assertEquals(View.GONE, vis(a, R.id.ll_photo_take));
        assertEquals(View.VISIBLE, vis(a, R.id.iv_photo_discern_preview));
        waitFor(() -> vis(a, R.id.ll_photo_discern) == View.VISIBLE);
        return text(a, R.id.tv_discern_name);
    }

    static void assertTaking(Activity a) {
        assertEquals(View.VISIBLE, vis(a, R.id.ll_photo_take));
        assertEquals(View.GONE, vis(a, R.id.ll_photo_discern));
    }

    /**
     * The controller is returned so each test can destroy the activity when it ends.
     */
    static ActivityController<PhotoDiscernActivity> photo() {
        return Robolectric.buildActivity(PhotoDiscernActivity.class).setup();
    }

    @Test
    public void scanIconChecksPermissions() {
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.tv_scan);
        var req = shadowOf(home).getLastRequestedPermission();
        // The request code must be 0x7B, and that same code is fed back to
        // onRequestPermissionsResult below.
        assertEquals(0x7B, req.requestCode);
        assertTrue(Arrays.asList(req.requestedPermissions).contains(CAMERA));
        // Robolectric records the permission request as a started intent with
        // ACTION_REQUEST_PERMISSIONS, and nothing else is started until results come back.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(home).getAction());
        assertNull(nextStarted(home));
        // Results use PERMISSION_DENIED (-1) and PERMISSION_GRANTED (0): a first denial gives the
        // toast and no screen, later denials start nothing, and only all granted opens
        // PhotoDiscernActivity.
        home.onRequestPermissionsResult(0x7B, req.requestedPermissions, new int[]{-1, 0, 0, 0});
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(home));
        home.onRequestPermissionsResult(0x7B, req.requestedPermissions, new int[]{0, 0, -1, -1});
        assertNull(nextStarted(home));
        home.onRequestPermissionsResult(0x7B, req.requestedPermissions, new int[]{0, 0, 0, 0});
        assertEquals(PhotoDiscernActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Once the app holds the permissions, the scan icon opens the screen straight away with no
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        click(home, R.id.tv_scan);
        assertEquals(PhotoDiscernActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void tabsShowTheirFragments() {
        // The controller is kept so the activity can be recreated at the end.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        int[] ids = {R.id.bottom_material_rb, R.id.bottom_Car_rb, R.id.bottom_mine_rb, R.id.bottom_home_rb};
        Class<?>[] types = {ZhonghuaFrgament.class, HuayuFrgament.class, MineFrgament.class, HuashiFrgament.class};
        for (int i = 0; i < ids.length; i++) {
            ((RadioGroup) home.findViewById(R.id.bottom_rg)).check(ids[i]);
            shadowOf(Looper.getMainLooper()).idle();
            int shown = 0;
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Only fragments whose class names contain "Frgament" count as tabs; any other
                // fragment in the manager is skipped.
                if (!f.getClass().getName().contains("Frgament")) continue;
                boolean mine = types[i].isInstance(f);
                assertEquals(mine, f.isVisible());
                assertEquals(!mine, f.isHidden());
                shown += mine ? 1 : 0;
            }
            assertEquals(1, shown);
        }
        // a recreated screen takes back its four tabs and shows the checked one
        ((RadioGroup) home.findViewById(R.id.bottom_rg)).check(R.id.bottom_mine_rb);
        // Recreating rebuilds the activity; exactly four tab fragments must remain, so adding new
        // ones beside the restored ones would fail the count, and only MineFrgament, the checked
        // tab, may be visible.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getName().contains("Frgament")).toList();
        assertEquals(4, tabs.size());
        assertEquals(List.of(MineFrgament.class), tabs.stream().filter(Fragment::isVisible).map(Object::getClass).toList());
    }

    @Test
    public void albumPictureIsRecognisedAndShown() throws Exception {
        ActivityController<PhotoDiscernActivity> c = photo();
        PhotoDiscernActivity a = c.get();
        // The yellow result's name is reused to check the details screen and to differ from the
        // red one.
        String yellow = recognise(a, file("yellow.png", Color.YELLOW));
        click(a, R.id.btn_look_details_discern);
        Intent details = nextStarted(a);
        assertEquals(DiscernDetailsActivity.class.getName(), details.getComponent().getClassName());
        DiscernDetailsActivity d = launch(DiscernDetailsActivity.class, details);
        assertEquals(yellow, text(d, R.id.tv_discern_details_name));
        assertFalse(text(d, R.id.tv_discern_details_content).isEmpty());
        // Reset returns to taking, and a second, red picture must be recognised as something else.
        click(a, R.id.iv_photo_discern_reset);
        assertTaking(a);
        assertNotEquals(yellow, recognise(a, file("red.png", Color.RED)));
        c.destroy();
    }

    @Test
    public void pickedFileThatIsNoImageGoesBackToTaking() throws Exception {
        ActivityController<PhotoDiscernActivity> c = photo();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        // A text file passes the picker but is no image: some toast must appear and the screen
        // must return to taking.
        Files.writeString(f.toPath(), "no picture");
        pick(c.get(), f);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTaking(c.get());
        c.destroy();
    }

    @Test
    public void detailsTakeAgainResetsRecognition() throws Exception {
        ActivityController<PhotoDiscernActivity> c = photo();
        PhotoDiscernActivity a = c.get();
        recognise(a, file("green.png", Color.GREEN));
        click(a, R.id.btn_look_details_discern);
        DiscernDetailsActivity d = launch(DiscernDetailsActivity.class, nextStarted(a));
        // The right title-bar icon in details finishes it and also puts the photo screen back to
        // taking.
        click(d, R.id.iv_title_bar_right);
        assertTrue(d.isFinishing());
        assertTaking(a);
        c.destroy();
    }

    @Test
    public void sampleLogsRecognitionOfBundledImage() throws Exception {
        launch(TestShibie.class);
        waitFor(() -> !ShadowLog.getLogsForTag("TestShibie").isEmpty());
        String msg = ShadowLog.getLogsForTag("TestShibie").get(0).msg;
        assertTrue(msg.startsWith("sample: "));
        // The log line is "sample: " followed by JSON, so substring(8) drops exactly that prefix
        // before parsing.
        JSONObject json = new JSONObject(msg.substring(8));
        assertFalse(json.getJSONArray("result").getJSONObject(0).getString("name").isEmpty());
    }
}
