/*
 * Grid cell model for the AsymmetricGridView library, giving each cell a column span, a row span,
 * a position, an image URL and a title. The library reads the spans through the AsymmetricItem
 * overrides, and the Parcelable methods let items be bundled and rebuilt.
 */
package com.ralbelio.data.AsymmetricGridView;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;

public class DemoItem implements AsymmetricItem {
	private int columnSpan;
	private int rowSpan;
	private int position;
	private String imgUrl;
	private String tittle;

	public DemoItem(int columnSpan, int rowSpan, int position, String imgUrl, String title) {
		this.columnSpan = columnSpan;
		this.rowSpan = rowSpan;
		this.position = position;
		this.imgUrl = imgUrl;
		this.tittle = title;
	}

	/**
	 * Default item is a single 1x1 cell at position 0 with empty URL and title.
	 */
	public DemoItem() {
		this(1, 1, 0, "", "");
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTittle() {
		return tittle;
	}

	/**
	 * Called by CREATOR; it depends on readFromParcel consuming values in the order writeToParcel
	 * wrote them.
	 */
	public DemoItem(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int getColumnSpan() {
		return columnSpan;
	}

	@Override
	public int getRowSpan() {
		return rowSpan;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public String toString() {
		// Prints position, then rows x columns; for example, position 3 with rowSpan 2 and
		// columnSpan 1 gives "3: 2x1".
		return String.format("%s: %sx%s", position, rowSpan, columnSpan);
	}

	/**
	 * Parcels are read in write order, so this sequence must stay in step with writeToParcel, or
	 * the spans and position would swap.
	 */
	private void readFromParcel(final Parcel parcel) {
		columnSpan = parcel.readInt();
		rowSpan = parcel.readInt();
		position = parcel.readInt();
	}

	@Override
	public void writeToParcel(@NonNull final Parcel parcel, final int i) {
		parcel.writeInt(columnSpan);
		parcel.writeInt(rowSpan);
		parcel.writeInt(position);
	}

	@Override
	public int describeContents() {
		// Zero declares that the parcelled contents carry no file descriptors.
		return 0;
	}

	/**
	 * Parcelable requires a public static CREATOR; Android calls it to rebuild single items and to
	 * allocate typed arrays.
	 */
	public static final Parcelable.Creator<DemoItem> CREATOR = new Parcelable.Creator<DemoItem>() {
		@Override
		public DemoItem createFromParcel(@NonNull final Parcel in) {
			return new DemoItem(in);
		}

		@Override
		@NonNull
		public DemoItem[] newArray(final int size) {
			return new DemoItem[size];
		}
	};
}
