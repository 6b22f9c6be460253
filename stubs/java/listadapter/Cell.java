// Stands for com.mikepenz.fastadapter.IItem (renamed).
package listadapter;

public interface Cell extends eg.j_2 {
}
