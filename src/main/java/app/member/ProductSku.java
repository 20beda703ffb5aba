package app.member;

import org.json.JSONObject;

/**
 * One VIP plan from /user/ListSku2: its sku id, the list price and the price actually charged.
 */
public class ProductSku {
    public int id;
    public float price;
    public float realPrice;

    public ProductSku(JSONObject json) {
        id = json.optInt("id");
        price = (float) json.optDouble("price", 0);
        realPrice = (float) json.optDouble("realprice", 0);
    }
}
