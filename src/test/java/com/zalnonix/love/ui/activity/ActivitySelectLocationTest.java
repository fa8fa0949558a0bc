/*
 * Checks the map place picker without AMap's servers. Every GeocodeSearch the screen builds is a
 * Mockito construction mock that records the query it was given. The test then calls the listener
 * the screen registered on that mock with a RegeocodeResult built here. A location fix or a map
 * tap starts a 500-metre reverse geocode around the point, the returned places fill the list, and
 * a tapped place is returned as the result. A failed search keeps the previous list, and a failed
 * fix starts no search.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.mockito.Mockito;

import java.util.ArrayList;
import java.util.List;

/**
 * Picking a place on the map: the first fix and each map tap ask AMap's reverse geocode for the
 * places around the point; the answers, built here, are handed to the listener that the screen gave
 * the SDK, as the SDK would hand them (AMap's servers are out of reach); a tapped place goes back to
 * the caller.
 */
public class ActivitySelectLocationTest extends AppTest {

    /** Each GeocodeSearch that the screen makes, recording its calls instead of asking AMap's servers. */
    private MockedConstruction<GeocodeSearch> searches;

    @Before
    public void allowLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // From here until close(), every GeocodeSearch constructed on this thread is a mock,
        // including the ones the screen makes.
        searches = Mockito.mockConstruction(GeocodeSearch.class);
    }

    @After
    public void closeSearches() {
        // The construction mock must be closed or it stays registered, and the next test's
        // mockConstruction for the same class would fail.
        searches.close();
    }

    /** The query that the screen's last search asked for. */
    private RegeocodeQuery asked() {
        ArgumentCaptor<RegeocodeQuery> query = ArgumentCaptor.forClass(RegeocodeQuery.class);
        // verify also checks that this search sent exactly one query.
        Mockito.verify(last()).getFromLocationAsyn(query.capture());
        return query.getValue();
    }

    private GeocodeSearch last() {
        List<GeocodeSearch> made = searches.constructed();
        // Each new fix or map tap builds a new GeocodeSearch, so the newest mock belongs to the
        // latest request.
        return made.get(made.size() - 1);
    }

    /** Hands the last search's listener an answer, as the SDK does when AMap replies. */
    private void answer(RegeocodeResult result, int code) {
        ArgumentCaptor<GeocodeSearch.OnGeocodeSearchListener> listener =
                ArgumentCaptor.forClass(GeocodeSearch.OnGeocodeSearchListener.class);
        // Captures the listener the screen set on that search, so the answer reaches the screen
        // the way the SDK would deliver it.
        Mockito.verify(last()).setOnGeocodeSearchListener(listener.capture());
        listener.getValue().onRegeocodeSearched(result, code);
    }

    private static AMapLocation fix(int errorCode) {
        // A fix with error code 0 starts a search; the third test shows that code 12 starts none.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(errorCode);
        fix.setLatitude(34.75);
        fix.setLongitude(113.62);
        fix.setCity("郑州市");
        return fix;
    }

    private void places(String... titles) {
        RegeocodeQuery query = asked();
        List<PoiItem> pois = new ArrayList<>();
        for (String t : titles) {
            // Each place is put at the queried point, with the title as its name.
            pois.add(new PoiItem("id-" + t, query.getPoint(), t, t + "附近"));
        }
        RegeocodeAddress address = new RegeocodeAddress();
        address.setPois(pois);
        // With code 1000 the list shows these places; the second test's null result with code 1804
        // leaves the list unchanged.
        answer(new RegeocodeResult(query, address), 1000);
    }

    @Test
    public void theFixListsNearbyPlacesAndATapReturnsOne() {
        ActivitySelectLocation screen = launch(ActivitySelectLocation.class);
        screen.onLocationChanged(fix(0));
        LatLonPoint point = asked().getPoint();
        assertEquals(34.75, point.getLatitude(), 1e-9);
        assertEquals(113.62, point.getLongitude(), 1e-9);
        assertEquals(500f, asked().getRadius(), 0f);

        places("二七纪念塔", "德化街");
        ListView lv = screen.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("德化街", rows(lv, R.id.tv_name).get(1));

        // The result combines the fix's coordinates and city with the tapped place's name.
        shadowOf(lv).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("34.75", result.getStringExtra("latitude"));
        assertEquals("113.62", result.getStringExtra("longitude"));
        assertEquals("德化街", result.getStringExtra("address"));
        assertEquals("郑州市", result.getStringExtra("city"));
    }

    @Test
    public void aMapTapSearchesAgainAndAFailedSearchKeepsTheList() {
        ActivitySelectLocation screen = launch(ActivitySelectLocation.class);
        screen.onLocationChanged(fix(0));
        places("二七纪念塔");

        // A map tap makes a new search around the tapped point.
        screen.onMapClick(new LatLng(34.8, 113.7));
        assertEquals(34.8, asked().getPoint().getLatitude(), 1e-9);
        places("郑州东站", "会展中心", "如意湖");
        ListView lv = screen.findViewById(R.id.lv);
        assertEquals(3, lv.getAdapter().getCount());

        screen.onMapClick(new LatLng(34.9, 113.8));
        answer(null, 1804);
        assertEquals(3, lv.getAdapter().getCount());

        shadowOf(lv).performItemClick(0);
        Intent result = shadowOf(screen).getResultIntent();
        // The returned latitude comes from the last tapped point, 34.9, even though the list still
        // holds the places found around 34.8.
        assertEquals("34.9", result.getStringExtra("latitude"));
        assertEquals("郑州东站", result.getStringExtra("address"));
    }

    @Test
    public void aFailedFixAsksNothing() {
        ActivitySelectLocation screen = launch(ActivitySelectLocation.class);
        screen.onLocationChanged(fix(12));
        // No GeocodeSearch was constructed at all.
        assertTrue(searches.constructed().isEmpty());
    }
}
