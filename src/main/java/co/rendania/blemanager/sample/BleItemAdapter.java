/*
 * One ListView adapter serves six list screens. The constructor overload, chosen by the fragment's
 * type, fixes kind. getItem and getView then switch on kind to treat the untyped items list as
 * GATT services, GATT characteristics, BleCmd entries or W4Command entries. Rows come from an
 * adapter_service layout, from this module's resources for kinds 0 to 2 and from btkit resources
 * for kinds 3 to 5. Each row's views are cached in a holder stored as its tag. getView casts
 * fragment back to the type matching kind, so kind, fragment and the element type in items must
 * agree.
 */
package co.rendania.blemanager.sample;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ble3.W4Command;

import co.rendania.blemanager.R;
import co.rendania.blemanager.cmd.BleCmd;
import co.rendania.btkit.sample.RowImageViewHolder;
import co.rendania.btkit.sample.TextColumnHolder;
import co.rendania.btkit.sample.TextRowHolder;

import java.util.ArrayList;

// Adapter
public final class BleItemAdapter extends BaseAdapter {

	/** 数据源 */
	public final ArrayList items;
	/** 上下文 */
	public final FragmentActivity activity;
	/** 所属的Fragment */
	public final Fragment fragment;

	/**
	 * 构造方法
	 *
	 * @param activity 上下文
	 */
	public BleItemAdapter(ServiceListFragment fragment, FragmentActivity activity) {
		super();
		// Kind 2: rows are blemanager GATT services, and getView casts fragment back to
		// ServiceListFragment to read its strings.
		this.kind = 2;
		this.fragment = fragment;
		this.activity = activity;
		items = new ArrayList();
	}

	public BleItemAdapter(CharacteristicListFragment fragment, FragmentActivity activity) {
		super();
		// Kind 0: rows are GATT characteristics with a property summary and an arrow icon.
		this.kind = 0;
		this.fragment = fragment;
		this.activity = activity;
		items = new ArrayList();
	}

	public BleItemAdapter(CmdListFragment fragment, FragmentActivity activity) {
		super();
		// Kind 1: rows are BleCmd entries.
		this.kind = 1;
		this.fragment = fragment;
		this.activity = activity;
		items = new ArrayList();
	}

	public BleItemAdapter(co.rendania.btkit.sample.ServiceListFragment fragment, FragmentActivity activity) {
		super();
		// Kind 5 has no case label of its own, so it takes the default branch of every switch:
		// btkit service rows.
		this.kind = 5;
		this.fragment = fragment;
		this.activity = activity;
		items = new ArrayList();
	}

	public BleItemAdapter(
			co.rendania.btkit.sample.CharacteristicListFragment fragment,
			FragmentActivity activity) {
		super();
		// Kind 3: btkit characteristic rows, built like kind 0 but from btkit resources and a
		// RowImageViewHolder.
		this.kind = 3;
		this.fragment = fragment;
		this.activity = activity;
		items = new ArrayList();
	}

	public BleItemAdapter(co.rendania.btkit.sample.CmdListFragment fragment, FragmentActivity activity) {
		super();
		// Kind 4: rows are W4Command entries.
		this.kind = 4;
		this.fragment = fragment;
		this.activity = activity;
		items = new ArrayList();
	}

	/**
	 * 数据源大小
	 */
	@Override
	public final int getCount() {
		// Every branch returns items.size(), so the count is the same for all kinds, and an empty
		// list gives an empty screen.
		switch (kind) {
			case 0:
				return items.size();
			case 1:
				return items.size();
			case 2:
				return items.size();
			case 3:
				return items.size();
			case 4:
				return items.size();
			default:
				return items.size();
		}
	}

	/** 列表类型，由构造方法传入的Fragment决定 */
	public final int kind;

	/**
	 * 获取某个位置对应的数据
	 */
	@Override
	public final Object getItem(int position) {
		// Each branch casts the element to the type its kind expects, so a list holding another
		// type throws ClassCastException here.
		switch (kind) {
			case 0:
				return position > items.size() ? null : (BluetoothGattCharacteristic)items.get(position);
			case 1:
				return position > items.size() ? null : (BleCmd)items.get(position);
			case 2:
				return position > items.size() ? null : (BluetoothGattService)items.get(position);
			case 3:
				return position > items.size() ? null : (BluetoothGattCharacteristic)items.get(position);
			case 4:
				return position > items.size() ? null : (W4Command)items.get(position);
			default:
				return position > items.size() ? null : (BluetoothGattService)items.get(position);
			}
		}

	/**
	 * 获取Item的Id
	 */
	@Override
	public final long getItemId(int position) {
		// Every kind returns 0, so row ids do not tell rows apart.
		switch (kind) {
			case 0:
				return 0L;
			case 1:
				return 0L;
			case 2:
				return 0L;
			case 3:
				return 0L;
			case 4:
				return 0L;
			default:
				return 0L;
			}
	}

	/**
	 * A recycled view is reused and its holder is read from the tag. Otherwise the layout is
	 * inflated, a holder is built and it is stored as the tag. One adapter has one kind, so a
	 * recycled view always carries the holder type its branch casts to.
	 */
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		switch (kind) {
			case 0: {
				ItemViewHolder baseHolder;
				if (view != null) {
					baseHolder =
							(ItemViewHolder) view.getTag();
				} else {
					// Inflated with a null parent, so the row is not attached here; the ListView
					// adds the returned view.
					View v = View.inflate(activity, R.layout.adapter_service, null);
					baseHolder = new ItemViewHolder();
					view = v;
					view.setTag(baseHolder);
					// These lookups run once per inflated row; recycled rows reuse the stored
					// references.
					baseHolder.titleView = (TextView) view.findViewById(R.id.txt_title);
					baseHolder.uuidView = (TextView) view.findViewById(R.id.txt_uuid);
					baseHolder.typeView = (TextView) view.findViewById(R.id.txt_type);
					baseHolder.nextIcon = (ImageView) view.findViewById(R.id.img_next);
				}
				BluetoothGattCharacteristic characteristic =
						(BluetoothGattCharacteristic) items.get(position);
				String uuid = characteristic.getUuid().toString();
				// The title is the localized characteristic label plus the row position. For
				// position 3 it ends in （3), with a full-width opening bracket.
				baseHolder.titleView.setText(((CharacteristicListFragment) fragment).getActivity()
						.getString(R.string.characteristic)
						+ "（" + position + ")");
				baseHolder.uuidView.setText(uuid);
				StringBuilder builder = new StringBuilder();
				// Each property flag set in the bitmask appends its name followed by " , ", in the
				// fixed order Read, Write, Write No Response, Notify, Indicate.
				int propertie = characteristic.getProperties();
				if ((propertie & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
					builder.append("Read , ");
				}
				if ((propertie & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
					builder.append("Write , ");
				}
				if ((propertie & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
					builder.append("Write No Response , ");
				}
				if ((propertie & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
					builder.append("Notify , ");
				}
				if ((propertie & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
					builder.append("Indicate , ");
				}
				// Only the character at length-2, the last comma, is deleted. "Read , Write , "
				// (15 chars) loses index 13 and becomes "Read , Write  ", with two trailing
				// spaces.
				if (builder.length() > 1) {
					builder.delete(builder.length() - 2, builder.length() - 1);
				}
				// With no known property the builder stays empty. The type text is then cleared
				// and the arrow is hidden.
				if (builder.length() > 0) {
					baseHolder.typeView.setText(((CharacteristicListFragment) fragment).getActivity()
							.getString(R.string.characteristic) + "( " + builder.toString() + ")");
					baseHolder.nextIcon.setVisibility(View.VISIBLE);
				} else {
					baseHolder.typeView.setText("");
					baseHolder.nextIcon.setVisibility(View.INVISIBLE);
				}
				return view;
			}
			// BleCmd rows reuse the service layout but leave the arrow view untouched. The second
			// line shows the command's service value and the third a fixed type label.
			case 1: {
				DeviceViewHolder holder;
				if (view != null) {
					holder =
							(DeviceViewHolder) view.getTag();
				} else {
					int layoutId = R.layout.adapter_service;
					View v = View.inflate(activity, layoutId, null);
					holder = new DeviceViewHolder();
					view = v;
					view.setTag(holder);
					holder.firstText = (TextView) view.findViewById(R.id.txt_title);
					holder.secondText = (TextView) view.findViewById(R.id.txt_uuid);
					holder.thirdText = (TextView) view.findViewById(R.id.txt_type);
				}
				BleCmd cmd = (BleCmd) items.get(position);
				String uuid = cmd.getService();
				// The title is the command id followed by the row position in brackets.
				holder.firstText.setText(cmd.getId() + "(" + position + ")");
				holder.secondText.setText(uuid);
				holder.thirdText.setText(((CmdListFragment) fragment).getActivity()
						.getString(R.string.type));
				return view;
			}
			// Service rows show the localized service label with the position, the UUID string and
			// a fixed type label. They have no property summary.
			case 2: {
				InfoViewHolder holder;
				if (view != null) {
					holder =
							(InfoViewHolder) view.getTag();
				} else {
					int layoutId = R.layout.adapter_service;
					View v = View.inflate(activity, layoutId, null);
					holder = new InfoViewHolder();
					view = v;
					view.setTag(holder);
					holder.firstText = (TextView) view.findViewById(R.id.txt_title);
					holder.secondText = (TextView) view.findViewById(R.id.txt_uuid);
					holder.thirdText = (TextView) view.findViewById(R.id.txt_type);
				}
				BluetoothGattService service = (BluetoothGattService) items.get(position);
				String uuid = service.getUuid().toString();
				holder.firstText.setText(((ServiceListFragment) fragment).getActivity()
						.getString(R.string.service) + "(" + position + ")");
				holder.secondText.setText(uuid);
				holder.thirdText.setText(((ServiceListFragment) fragment).getActivity()
						.getString(R.string.type));
				return view;
			}
			// Same steps as kind 0, but with btkit resource ids, RowImageViewHolder, and the
			// fragment cast to the btkit CharacteristicListFragment.
			case 3: {
				RowImageViewHolder holder;
				if (view != null) {
					holder =
							(RowImageViewHolder) view.getTag();
				} else {
					int layoutId = co.rendania.btkit.R.layout.adapter_service;
					View v = View.inflate(activity, layoutId, null);
					holder = new RowImageViewHolder();
					view = v;
					view.setTag(holder);
					holder.nameView = (TextView) view.findViewById(co.rendania.btkit.R.id.txt_title);
					holder.descriptionView = (TextView) view.findViewById(co.rendania.btkit.R.id.txt_uuid);
					holder.valueView = (TextView) view.findViewById(co.rendania.btkit.R.id.txt_type);
					holder.iconView = (ImageView) view.findViewById(co.rendania.btkit.R.id.img_next);
				}
				BluetoothGattCharacteristic characteristic =
						(BluetoothGattCharacteristic) items.get(position);
				String uuid = characteristic.getUuid().toString();
				holder.nameView.setText(
						((co.rendania.btkit.sample.CharacteristicListFragment) fragment).getActivity()
								.getString(co.rendania.btkit.R.string.characteristic)
								+ "（" + position + ")");
				holder.descriptionView.setText(uuid);
				StringBuilder builder = new StringBuilder();
				int propertie = characteristic.getProperties();
				if ((propertie & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
					builder.append("Read , ");
				}
				if ((propertie & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
					builder.append("Write , ");
				}
				if ((propertie
						& BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
					builder.append("Write No Response , ");
				}
				if ((propertie & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
					builder.append("Notify , ");
				}
				if ((propertie & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
					builder.append("Indicate , ");
				}
				// Same trim as kind 0: only the last comma is removed, and a trailing space
				// remains.
				if (builder.length() > 1) {
					builder.delete(builder.length() - 2, builder.length() - 1);
				}
				// When no recognized flag is set the builder stays empty, so the value text is
				// cleared and the icon is hidden while keeping its space.
				if (builder.length() > 0) {
					holder.valueView.setText(
							((co.rendania.btkit.sample.CharacteristicListFragment) fragment).getActivity()
									.getString(co.rendania.btkit.R.string.characteristic)
									+ "( "
									+ builder.toString()
									+ ")");
					holder.iconView.setVisibility(View.VISIBLE);
				} else {
					holder.valueView.setText("");
					holder.iconView.setVisibility(View.INVISIBLE);
				}
				return view;
			}
			// W4Command rows show commandName with the position, and the command's type field as
			// the second line.
			case 4: {
				TextRowHolder holder;
				if (view != null) {
					holder =
							(TextRowHolder) view.getTag();
				} else {
					int layoutId = co.rendania.btkit.R.layout.adapter_service;
					View v = View.inflate(activity, layoutId, null);
					holder = new TextRowHolder();
					view = v;
					view.setTag(holder);
					holder.firstText = (TextView) view.findViewById(co.rendania.btkit.R.id.txt_title);
					holder.secondText = (TextView) view.findViewById(co.rendania.btkit.R.id.txt_uuid);
					holder.thirdText = (TextView) view.findViewById(co.rendania.btkit.R.id.txt_type);
				}
				W4Command command = (W4Command) items.get(position);
				String type = command.type;
				holder.firstText.setText(command.commandName + "(" + position + ")");
				holder.secondText.setText(type);
				holder.thirdText
						.setText(((co.rendania.btkit.sample.CmdListFragment) fragment).getActivity()
								.getString(co.rendania.btkit.R.string.type));
				return view;
			}
			// Reached by kind 5 and by any unlisted kind value. It treats the element as a
			// BluetoothGattService and the fragment as the btkit ServiceListFragment.
			default: {
				TextColumnHolder holder;
				if (view != null) {
					holder =
							(TextColumnHolder) view.getTag();
				} else {
					int layoutId = co.rendania.btkit.R.layout.adapter_service;
					View v = View.inflate(activity, layoutId, null);
					holder = new TextColumnHolder();
					view = v;
					view.setTag(holder);
					holder.firstText = (TextView) view.findViewById(co.rendania.btkit.R.id.txt_title);
					holder.secondText = (TextView) view.findViewById(co.rendania.btkit.R.id.txt_uuid);
					holder.thirdText = (TextView) view.findViewById(co.rendania.btkit.R.id.txt_type);
				}
				BluetoothGattService service = (BluetoothGattService) items.get(position);
				String uuid = service.getUuid().toString();
				holder.firstText.setText(((co.rendania.btkit.sample.ServiceListFragment) fragment).getActivity()
						.getString(co.rendania.btkit.R.string.service) + "(" + position + ")");
				holder.secondText.setText(uuid);
				holder.thirdText
						.setText(((co.rendania.btkit.sample.ServiceListFragment) fragment).getActivity()
								.getString(co.rendania.btkit.R.string.type));
				return view;
			}
		}
	}
}
