/*
 * Checks how a location fix changes the shared GlobalParams.address. Each test grants location
 * permissions and launches MainActivity. It then hands an AMapLocation built by fix straight to
 * the LocationHelper singleton's onLocationChanged, the same call AMap's client makes. Because
 * GlobalParams.address is static and shared by all tests, it is saved before each test and put
 * back afterwards.
 */
package com.zalnonix.love.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.amap.api.location.AMapLocation;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.Address;
import com.zalnonix.love.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The user's city: MainActivity starts AMap's location client through LocationHelper; the fix,
 * handed to the helper as AMap's client would, is matched against the region table.
 */
public class LocationHelperTest extends AppTest {

    /**
     * The address object held before the test; it is restored afterwards and compared by identity
     * in the failure test.
     */
    private Address before;

    @Before
    public void allowLocation() {
        before = GlobalParams.address;
        // Both permissions are granted before any launch, so MainActivity can start the location
        // client.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void restoreArea() {
        GlobalParams.address = before;
    }

    /**
     * Latitude and longitude are fixed; only the error code, city and street address vary between
     * cases, with error code 0 being AMap's success code.
     */
    private static AMapLocation fix(int errorCode, String city, String address) {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(errorCode);
        fix.setLatitude(34.62);
        fix.setLongitude(112.45);
        fix.setCity(city);
        fix.setAddress(address);
        return fix;
    }

    @Test
    public void aFixInAListedCityBecomesTheEventsArea() {
        MainActivity main = launch(MainActivity.class);
        LocationHelper.getInstance().onLocationChanged(fix(0, "洛阳市", "河南省洛阳市西工区中州中路100号"));
        // 洛阳市 is in the region table and resolves to id "109103"; the events tab then shows that
        // city's name.
        assertEquals("109103", GlobalParams.address.getId());
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.event);
        waitFor("the events tab", () -> main.findViewById(R.id.tv_location) != null);
        assertEquals("洛阳市", text(main, R.id.tv_location));
    }

    @Test
    public void aCityOutsideTheTableKeepsItsName() {
        launch(MainActivity.class);
        LocationHelper.getInstance().onLocationChanged(fix(0, "北京市", "北京市东城区东长安街1号"));
        // A city not in the table gets an empty id but keeps the name taken from the fix.
        assertEquals("", GlobalParams.address.getId());
        assertEquals("北京市", GlobalParams.address.getName());
    }

    @Test
    public void aFailedOrIncompleteFixLeavesTheArea() {
        launch(MainActivity.class);
        // Both a failed fix (code 12) and a successful fix with an empty city and address must
        // leave the very same address object in place, not merely an equal one.
        LocationHelper.getInstance().onLocationChanged(fix(12, "", ""));
        LocationHelper.getInstance().onLocationChanged(fix(0, "", ""));
        assertSame(before, GlobalParams.address);
    }
}
