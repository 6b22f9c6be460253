// Stands for com.mikepenz.fastadapter.adapters.ItemAdapter (renamed).
package items;

public class ItemList extends ItemListBase {
}
