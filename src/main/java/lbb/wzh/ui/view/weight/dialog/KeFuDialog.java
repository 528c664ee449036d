/*
 * Builds a themed dialog listing a fixed set of contacts; each row shows a logo, a name and a
 * phone number, and tapping a row's phone area places a call. create() inflates the contact
 * layout, sets its title and attaches ShopDetailTelAdapter. That inner adapter reads the Builder's
 * three parallel arrays by row position. A call is started only when DeviceUtils.canCall approves
 * for the Builder's context.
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
import android.widget.ListView;
import android.widget.TextView;

import lbb.wzh.activity.R;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.utils.DeviceUtils;

public class KeFuDialog extends Dialog {

    public KeFuDialog(Context context) {
        super(context);
    }

    public KeFuDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;

        /**
         * contactName, contactTel and contactLogo are parallel arrays indexed by row position.
         * They must keep equal lengths, because getCount uses contactLogo.length and getView
         * indexes all three.
         */
        private String[] contactName = {"客服一", "客服二"};
        private String[] contactTel =  {"4000000000", "000-00000000"};
        private int[] contactLogo = {R.drawable.kefu_one, R.drawable.kefu_one};

        public Builder(Context context) {
            this.context = context;
        }

        public KeFuDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            @SuppressWarnings("deprecation")
            final KeFuDialog dialog = new KeFuDialog(context, R.style.CustomDialog);
            View layout = inflater.inflate(R.layout.dialog_shopcontact_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ListView listView = (ListView) layout.findViewById(R.id.listview);
            listView.setAdapter(new ShopDetailTelAdapter(context));

            ((TextView)layout.findViewById(R.id.title)).setText("客服");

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
                // Row count comes from the logo array alone; its two entries give two rows.
                return contactLogo.length;
            }

            /**
             * Rows are never looked up through getItem or getItemId; getView reads the arrays
             * directly by position.
             */
            public Object getItem(int arg0) {
                return null;
            }

            public long getItemId(int arg0) {
                return 0;
            }

            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                // A recycled row reuses the ViewHolder stored in its tag, so the four findViewById
                // lookups run only when a row view is first inflated.
                if (convertView == null) {
                    holder = new ViewHolder();
                    // 根据自定义的Item布局加载布局
                    convertView = mInflater.inflate(R.layout.dialog__shopcontact_inner, null);
                    holder.shopContact_logo_iv = ((XCRoundAndOvalImageView) convertView.findViewById(R.id.shopContact_logo_iv));
                    holder.shopContact_name_tv = (TextView) convertView.findViewById(R.id.shopContact_name_tv);
                    holder.shopContact_tel_tv = (TextView) convertView.findViewById(R.id.shopContact_tel_tv);
                    holder.tel_layout = (FrameLayout) convertView.findViewById(R.id.tel_layout);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.shopContact_logo_iv.setImageResource(contactLogo[position]);
                holder.shopContact_name_tv.setText(contactName[position]);
                holder.shopContact_tel_tv.setText(contactTel[position]);
                // A new listener is set on every bind, so a recycled row dials the number for its
                // current position rather than the one it was first built for.
                holder.tel_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For position 1 this builds a tel: URI from contactTel[1]. ACTION_CALL
                        // starts the call directly, and the tap does nothing when
                        // DeviceUtils.canCall returns false.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactTel[position]));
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
            private XCRoundAndOvalImageView shopContact_logo_iv;
            private TextView shopContact_name_tv;
            private TextView shopContact_tel_tv;
            private FrameLayout tel_layout;
        }
    }

}
