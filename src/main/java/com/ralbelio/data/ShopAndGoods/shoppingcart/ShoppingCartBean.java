/*
 * Per-shop cart model with no Jackson annotations, filled through its setters: shop info, fee
 * items, a summary, and benefit groups whose goods every query method walks. Checked selection is
 * read from each good's check_status, where "0" counts as checked, and on-sale filtering uses
 * is_on_sale. Edit mode is separate: it pushes an edit flag to each good and tracks its own
 * selection in iseditChecked, apart from check_status. Every traversal goes group by group and
 * then good by good, so results keep that order.
 */
package com.ralbelio.data.ShopAndGoods.shoppingcart;

import com.ralbelio.data.ShopAndGoods.GoodsBean;
import com.ralbelio.data.ShopAndGoods.ShopCartGoodsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartBean implements Serializable {
	protected String shop_id;
	protected String shop_name;
	protected String isonsale;
	protected String shopstatus;
	protected ArrayList<SheepFeeItem> sheepfeeitems;
	protected SummaryRoot shop_summary;
	/**
	 * Starts as an empty list so addBenefitGroups can append at once. setBenefitGroups replaces
	 * the list itself, so a later add writes into the list the caller passed in.
	 */
	protected List<CartBenifitGroup> benefitGroups = new ArrayList<CartBenifitGroup>();
    protected boolean isPay = false;

    protected boolean mIsEditState;

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    /**
     * The getter and setter are named is_on_sale but read and write the isonsale field.
     */
    public String getIs_on_sale() {
		return isonsale;
	}

	public void setIs_on_sale(String is_on_sale) {
		this.isonsale = is_on_sale;
	}

	public String getShopstatus() {
		return shopstatus;
	}

	public void setShopstatus(String shopstatus) {
		this.shopstatus = shopstatus;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public ArrayList<SheepFeeItem> getSheepfeeitems() {
		return sheepfeeitems;
	}

	public SummaryRoot getShop_summary() {
		return shop_summary;
	}

	public List<CartBenifitGroup> getBenefitGroups() {
		return benefitGroups;
	}

	public boolean ismIsEditState() {
		return mIsEditState;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setSheepfeeitems(ArrayList<SheepFeeItem> sheepfeeitems) {
		this.sheepfeeitems = sheepfeeitems;
	}

	public void setShop_summary(SummaryRoot shop_summary) {
		this.shop_summary = shop_summary;
	}

	public void setBenefitGroups(List<CartBenifitGroup> benefitGroups) {
		this.benefitGroups = benefitGroups;
	}

	/**
	 * Appends to the current list. Both that list and the argument must be non-null, or addAll
	 * throws NullPointerException.
	 */
	public void addBenefitGroups(List<CartBenifitGroup> benefitGroups) {
		this.benefitGroups.addAll(benefitGroups);
	}

	/**
	 * Stores the flag and copies it to every good through setIsedit, so the shop and its goods
	 * stay in step. Goods added later keep whatever flag they already had.
	 */
	public void setmIsEditState(boolean mIsEditState) {
		this.mIsEditState = mIsEditState;
		for (int i = 0; i < getBenefitGroups().size(); i++) {
			List<ShopCartGoodsBean> goods = getBenefitGroups().get(i)
					.getGoods();
			for (int j = 0; j < goods.size(); j++) {
				goods.get(j).setIsedit(mIsEditState);
			}
		}
	}

	/**
	 * 已选择的商品的id
	 */
	public String[] getCheckedGoodsIds() {
		List<String> goodids = new ArrayList<>();
		for (int i = 0; i < getBenefitGroups().size(); i++) {
			List<ShopCartGoodsBean> goods = getBenefitGroups().get(i)
					.getGoods();
			for (int j = 0; j < goods.size(); j++) {
				// Goods whose is_on_sale is "1" are skipped even when checked. equals is called on
				// the getter's result, so a null is_on_sale or check_status throws.
				if (goods.get(j).getIs_on_sale().equals("1")) {
					continue;
				}
				if (goods.get(j).getCheck_status().equals("0")) {
					goodids.add(goods.get(j).getGoods_id());
				}
			}
		}
		// Example: goods (on_sale "0", check "0"), (on_sale "1", check "0") and (on_sale "0",
		// check "1") give an array with only the first good's id.
		return goodids.toArray(new String[goodids.size()]);
	}

	/**
	 * 已选择的商品的个数
	 */
	public int getCheckedGoodsSum() {
		int i = 0;
		for (int j = 0; j < getBenefitGroups().size(); j++) {
			List<ShopCartGoodsBean> goods = getBenefitGroups().get(j)
					.getGoods();
			for (int k = 0; k < goods.size(); k++) {
				// Adds up quantities, not goods, and unlike getCheckedGoodsIds it does not skip
				// is_on_sale "1". Checked goods with quantities 2 and 3 give 5.
				if (goods.get(k).getCheck_status().equals("0")) {
					i = i + goods.get(k).getGoods_number();
				}
			}
		}
		return i;
	}

	/**
	 * is_on_sale 为 "0" 的商品的id
	 */
	public String[] getGoodsIds() {
		List<String> goodids = new ArrayList<>();
		for (int i = 0; i < getBenefitGroups().size(); i++) {
			List<ShopCartGoodsBean> goods = getBenefitGroups().get(i)
					.getGoods();
			for (int j = 0; j < goods.size(); j++) {
				// Only goods with is_on_sale "0" add their ids, whatever their check status.
				if (goods.get(j).getIs_on_sale().equals("0")) {
					goodids.add(goods.get(j).getGoods_id());
				}
			}
		}
		return goodids.toArray(new String[goodids.size()]);
	}

	/**
	 * 返回该商铺的所有的商品
	 */
	public List<GoodsBean> getGoods() {
		List<GoodsBean> goodsBeanList = new ArrayList<>();
		for (int i = 0; i < getBenefitGroups().size(); i++) {
			List<ShopCartGoodsBean> goods = getBenefitGroups().get(i)
					.getGoods();
			// ShopCartGoodsBean elements go into a List<GoodsBean>, so ShopCartGoodsBean must be a
			// GoodsBean subtype. The list is new, but its elements are the same objects the groups
			// hold.
			goodsBeanList.addAll(goods);
		}
		return goodsBeanList;
	}

	/**
	 * 返回该商铺的已选择的商品
	 */
	public List<GoodsBean> getCheckedGoods() {
		List<GoodsBean> checkedList = new ArrayList<>();
		for (int j = 0; j < getBenefitGroups().size(); j++) {
			List<ShopCartGoodsBean> goods = getBenefitGroups().get(j)
					.getGoods();
			for (int k = 0; k < goods.size(); k++) {
				// There is no on-sale filter here, so this list can hold goods that
				// getCheckedGoodsIds leaves out.
				if (goods.get(k).getCheck_status().equals("0")) {
					checkedList.add(goods.get(k));
				}
			}
		}
		return checkedList;
	}

	/**
	 * 设置编辑状态下所有的商品都被选中
	 */
	public void setEditAllChecked(boolean iseditChecked) {
		for (int i = 0; i < getBenefitGroups().size(); i++) {
			List<ShopCartGoodsBean> goods = getBenefitGroups().get(i)
					.getGoods();
			for (int j = 0; j < goods.size(); j++) {
				// Writes the field directly and changes only iseditChecked, leaving check_status
				// and the edit flag as they are.
				goods.get(j).iseditChecked = iseditChecked;
			}
		}
	}

	/**
	 * 编辑状态下选中的个数
	 */
	public int getEditAllCheckedCount() {
		int count = 0;
		for (int i = 0; i < getBenefitGroups().size(); i++) {
			List<ShopCartGoodsBean> goods = getBenefitGroups().get(i)
					.getGoods();
			for (int j = 0; j < goods.size(); j++) {
				// Counts goods, not quantities: three flagged goods give 3 whatever their numbers.
				if (goods.get(j).iseditChecked) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * 编辑状态下已选择的商品
	 */
	public List<ShopCartGoodsBean> getEditAllCheckedGoods() {
		List<ShopCartGoodsBean> checkedList = new ArrayList<>();
		for (int j = 0; j < getBenefitGroups().size(); j++) {
			List<ShopCartGoodsBean> goods = getBenefitGroups().get(j)
					.getGoods();
			for (int k = 0; k < goods.size(); k++) {
				// Uses the same test as getEditAllCheckedCount, so with no change between the
				// calls this list's size equals that count.
				if (goods.get(k).iseditChecked) {
					checkedList.add(goods.get(k));
				}
			}
		}
		return checkedList;
	}

}
