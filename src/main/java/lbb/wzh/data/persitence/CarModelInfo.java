package lbb.wzh.data.persitence;

/**
 * One model of a car brand.
 */
public class CarModelInfo {

	/* 车型名称 */
	public String carModelName;

	public String getCarModelName() {
		return carModelName;
	}

	public void setCarModelName(String carModelName) {
		this.carModelName = carModelName;
	}

}
