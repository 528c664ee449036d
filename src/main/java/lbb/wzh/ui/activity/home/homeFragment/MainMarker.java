/*
 * Turns one shop summary into a custom map marker. init fills an inflated layout with the shop's
 * grade, name and rating on the calling thread. It then loads and circle-crops the logo inside an
 * Observable run through io_main. The success action snapshots the finished layout as a bitmap
 * icon and adds it to the shared map at the shop's coordinates. The Marker is kept so MainMarkers
 * can remove it later.
 */
package lbb.wzh.ui.activity.home.homeFragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import lbb.wzh.activity.R;
import lbb.wzh.base.RxSchedulers;
import lbb.wzh.common.ActivityPageManager;
import lbb.wzh.data.persitence.ShopInfoShort;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.HttpUtil;
import lbb.wzh.utils.helper.GlideCircleTransform;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class MainMarker {
    /**
     * Stays null until the logo load and the overlay step finish, so removing the marker before
     * then fails.
     */
    Marker marker;
    ShopInfoShort info;
    View main_inner;

    public void init(ShopInfoShort infos) {
        info = infos;
        // Inflates the layout once; calling init again on the same object reuses and refills the
        // same view.
        main_inner = getShopMarker();
        FrameLayout frameLayout = (FrameLayout) main_inner.findViewById(R.id.frameLayout);
        ImageView imageView = (ImageView) main_inner.findViewById(R.id.jiantou_iv);
        frameLayout.setBackgroundResource(R.drawable.round_corner_bg_white_50);
        imageView.setBackgroundResource(R.color.bgcolor);
        XCRoundAndOvalImageView shop_logo_iv = (XCRoundAndOvalImageView) main_inner.findViewById(R.id.shop_logo_iv);
        ImageView shop_grade_iv = (ImageView) main_inner.findViewById(R.id.shop_grade_iv);
        FuZhiUtil.shopGradeImageView(info.getShopGrade(), shop_grade_iv);
        TextView shopname_tv = (TextView) main_inner.findViewById(R.id.shopname_tv);
        shopname_tv.setText(info.getShopName());
        RatingBar ratingbar = (RatingBar) main_inner.findViewById(R.id.ratingbar);
        // A reputation that is not a number throws NumberFormatException here, before any loading
        // starts, and it reaches the caller.
        ratingbar.setRating(Float.valueOf(info.getShopReputation()));
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The logo path is relative, with the shop's logo file name appended, e.g.
                // "photo/shop_photo/" plus "a.png".
                Bitmap b = HttpUtil.getUrlImage("photo/shop_photo/" + info.getShopLogo());
                b = GlideCircleTransform.circleCrop(null, b);
                shop_logo_iv.setImageBitmap(b);
                // A single placeholder item is emitted only to trigger the success action after
                // the logo is set.
                subscriber.onNext("");
            }
        }).compose(RxSchedulers.<String>io_main()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // fromView captures the layout as it is at this moment, so the logo must already
                // be set, which the onNext order above ensures.
                BitmapDescriptor mark = BitmapDescriptorFactory.fromView(main_inner);
                // Coordinates arrive as strings; a value that does not parse throws, and the
                // marker is then not added.
                LatLng ll = new LatLng(Double.parseDouble(info.getShopAddressLatitude()), Double.parseDouble(info.getShopAddressLongitude()));
                MarkerOptions ooA = new MarkerOptions().position(ll).icon(mark)
                        .zIndex(9).draggable(true);
                // addOverlay returns an Overlay, cast to Marker because the options were
                // MarkerOptions.
                MainMarker.this.marker = (Marker) MainMapUtil.mBaiduMap.addOverlay(ooA);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The marker is not added when the logo or coordinates can't be used.
            }
        });
    }


    public View getShopMarker() {
        // Inflated with no parent, using the current activity from ActivityPageManager as the
        // context.
        if (main_inner == null)
            main_inner = LayoutInflater.from(ActivityPageManager.getInstance().currentActivity()).inflate(R.layout.inner_main_shop, null);
        return main_inner;
    }
}
