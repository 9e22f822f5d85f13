package com.app.hphds.surveillance;

import static android.Manifest.permission.*;
import static org.robolectric.Shadows.shadowOf;

import com.app.hphds.AppTest;
import com.app.hphds.R;
import com.app.hphds.map.SurveillanceMapActivity;
import com.app.hphds.pestmgnt.DBHelper;
import com.app.hphds.ui.DashboardActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScratchH10Test extends AppTest {
    @Test
    public void probe() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        DashboardActivity d = signIn("hdo1001", "Hdo@1001");
        DBHelper db = new DBHelper(d);
        idleUntil(() -> db.getMstData("13", "", "DIST").size() == 12 && db.getMstData("9", "", "BLOCK").size() > 0 && db.getMstData("2", "", "CROP").size() > 0 && db.getAllDataList(null, null, "PUBLISH", "ALL").size() >= 2);
        click(d, R.id.mv10);
        SurveillanceMapActivity m = open(SurveillanceMapActivity.class, next(d));
        GoogleMap[] g = new GoogleMap[1];
        ((SupportMapFragment) m.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(x -> g[0] = x);
        idleUntil(() -> g[0] != null);
        System.out.println("MARKERS " + g[0].getMarkers().size() + " POLY " + g[0].getPolygons().size() + " CAM " + g[0].getCameraPosition());
        for (Object o : db.getAllDataList(null, null, "PUBLISH", "ALL")) {
            com.app.hphds.entity.SurveyMISInfo s = (com.app.hphds.entity.SurveyMISInfo) o;
            System.out.println("REC " + s.getId() + " " + s.getDistrict() + " " + s.getBlock() + " " + s.getCluster() + " " + s.getDateofVisit() + " locs " + s.getLocList().size() + " crop " + (s.getPestDetails().size() > 0 ? s.getPestDetails().get(0).getCrop() : ""));
        }
        System.out.println("SCREEN\n" + screenText(m.getWindow().getDecorView()));
    }
}
