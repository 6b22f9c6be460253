// Stands for com.mikepenz.fastadapter.IItem (renamed).
package items;

public interface ListItem extends eg.j_2 {
}
