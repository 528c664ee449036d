package lbb.wzh.data.persitence;

/**
 * What the order form needs about the user before an order is placed.
 */
public class NewOrderInfo {

	/* 车辆品牌 */
	public String carBrand;
	/* 车牌号 */
	public String carNumb;
	/* 用户电话 */
	public String userTel;
	/* 用户等级 */
	public String userGrade;
	/* 订单编号 */
	public String orderNumb;

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getCarNumb() {
		return carNumb;
	}

	public void setCarNumb(String carNumb) {
		this.carNumb = carNumb;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getUserGrade() {
		return userGrade;
	}

	public void setUserGrade(String userGrade) {
		this.userGrade = userGrade;
	}

	public String getOrderNumb() {
		return orderNumb;
	}

	public void setOrderNumb(String orderNumb) {
		this.orderNumb = orderNumb;
	}

}
