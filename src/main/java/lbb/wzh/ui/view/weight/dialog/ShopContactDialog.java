/*
 * Builds a themed dialog listing contacts supplied as a List of ContactInfo, with a placeholder
 * image shown when the list is empty. Builder.setContactInfoList must be called before create(),
 * because create() reads the list size. The attached ShopDetailTelAdapter reads names, numbers and
 * logo addresses from the same list reference. Logos load through AsynImageLoaderUtil, and tapping
 * a row's phone area starts a call when DeviceUtils.canCall allows it. The adapter reads the
 * caller's list live, so changes to it must be followed by a refresh of the ListView.
 */
package lbb.wzh.ui.view.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.activity.R;
import lbb.wzh.data.persitence.ContactInfo;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.DeviceUtils;

public class ShopContactDialog extends Dialog {

    public ShopContactDialog(Context context) {
        super(context);
    }

    public ShopContactDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        /**
         * These view fields are overwritten by each create(), so they refer to the most recently
         * built dialog only.
         */
        private ImageView common_data_no_iv;
        private ListView listView;
        private List<ContactInfo> contactInfoList;
        private Context context;
        private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Stores the caller's list reference as-is; the adapter later reads this same object.
         */
        public Builder setContactInfoList(List<ContactInfo> contactInfoList) {
            this.contactInfoList = contactInfoList;
            return this;
        }

        public ShopContactDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            @SuppressWarnings("deprecation")
            final ShopContactDialog dialog = new ShopContactDialog(context, R.style.CustomDialog);
            View layout = inflater.inflate(R.layout.dialog_shopcontact_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            common_data_no_iv = (ImageView)layout.findViewById(R.id.common_data_no_iv);
            // An empty list makes the placeholder visible and the list shows zero rows. Otherwise
            // the placeholder is INVISIBLE, which hides it but still keeps its space in the
            // layout.
            if(contactInfoList.size() == 0){
                common_data_no_iv.setVisibility(View.VISIBLE);
            }else{
                common_data_no_iv.setVisibility(View.INVISIBLE);
            }
            listView = (ListView) layout.findViewById(R.id.listview);
            listView.setAdapter(new ShopDetailTelAdapter(context));
            dialog.setContentView(layout);
            return dialog;
        }

        public class ShopDetailTelAdapter extends BaseAdapter {

            private LayoutInflater mInflater;

            public ShopDetailTelAdapter(Context context) {
                   // 根据context构造LayoutInflater
                this.mInflater = LayoutInflater.from(context);
            }

            public int getCount() {
                // Row count follows the list's size each time the ListView asks, so three contacts
                // give three rows.
                return contactInfoList.size();
            }

            public Object getItem(int arg0) {
                return null;
            }

            public long getItemId(int arg0) {
                return 0;
            }

            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                // A recycled row reuses the ViewHolder kept in its tag, so the view lookups run
                // only when a row view is first inflated.
                if (convertView == null) {
                    holder = new ViewHolder();
                    // 根据自定义的Item布局加载布局
                    convertView = mInflater.inflate(R.layout.dialog__shopcontact_inner, null);
                    holder.shopContact_logo_iv = ((ImageView) convertView.findViewById(R.id.shopContact_logo_iv));
                    holder.shopContact_name_tv = (TextView) convertView.findViewById(R.id.shopContact_name_tv);
                    holder.shopContact_tel_tv = (TextView) convertView.findViewById(R.id.shopContact_tel_tv);
                    holder.tel_layout = (FrameLayout) convertView.findViewById(R.id.tel_layout);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Every bind requests this position's logo into the reused ImageView, passing
                // R.drawable.touxiang as the default image for the loader.
                asynImageLoaderUtil.showImageAsyn(context,false, holder.shopContact_logo_iv, contactInfoList.get(position).getContactLogo(), R.drawable.touxiang);
                holder.shopContact_name_tv.setText(contactInfoList.get(position).getContactName());
                holder.shopContact_tel_tv.setText(contactInfoList.get(position).getContactTel());
                // A new listener is attached per bind so a recycled row never dials the number of
                // a position it showed earlier.
                holder.tel_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is read from the list at tap time, so position 2 dials
                        // whatever contactInfoList.get(2) holds when tapped.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactInfoList.get(position).getContactTel()));
                        if (DeviceUtils.canCall(context)) {
                            context.startActivity(intent);
                        }
                    }
                });

                return convertView;
            }
        }

        /**
         * Holds the child views of one row, stored in that row's tag for reuse.
         */
        public final class ViewHolder {
            private ImageView shopContact_logo_iv;
            private TextView shopContact_name_tv;
            private TextView shopContact_tel_tv;
            private FrameLayout tel_layout;
        }
    }

}
