/*
 * Keeps the arrested UUIDs as a Java-serialized ArrayList in one file and answers membership
 * queries against it. Every change writes the whole list back over the file right after updating
 * memory.
 */
package de.evterex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

public class svmanager {
	/**
	 * Stays null until a loadList read succeeds. Every public method reloads it from the file, so
	 * the file is what counts as the current state.
	 */
	ArrayList<UUID> list;
	String listFileLocation;
	
	public svmanager(String listFileName, JavaPlugin plugin)
	{
		// The path is the plugin's data folder plus the given file name.
		listFileLocation = plugin.getDataFolder() + File.separator + listFileName;
		
		System.out.println("WarpFileLocation is " + listFileLocation);
		loadList();
	}
	
	public Boolean getArrested(UUID uuid) {
		loadList();
		try {
			// A null list throws here, and the catch turns that into a null result rather than
			// false.
			return this.list.contains(uuid);
		} catch (NullPointerException e) {
			return null;
		}
	}
	
	public void removeArrested(UUID uuid) {
		loadList();
		// Removing an absent UUID leaves the list unchanged but still rewrites the file.
		this.list.remove(uuid);
		
		try {
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(listFileLocation));
			oos.writeObject(this.list);
			oos.flush();
			oos.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//return 0 = succsess
	//return 1 = already contained
	//return 2 = exception
	public int addArrested(UUID uuid) {
		loadList();
		// A UUID is stored at most once; a duplicate returns 1 without touching the file.
		if ( !this.list.contains(uuid) ) {
			this.list.add(uuid);
			try {
				ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(listFileLocation));
				oos.writeObject(this.list);
				oos.flush();
				oos.close();
				
				return 0;
				
			} catch (Exception e) {
				e.printStackTrace();
				return 2;
			}
		} else {
			return 1;
		}
	}
	
	public Object[] getStringList() {
		loadList();
		// The array holds UUID objects, not strings.
		return this.list.toArray();
	}

	@SuppressWarnings("unchecked")
	private void loadList() {
		
		try {
			File file = new File(listFileLocation);
			// A missing file is seeded with an empty list so the read below has something to
			// deserialize.
			if (!file.exists()) {
				file.createNewFile();
				System.out.println("Created new File.");
				ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(listFileLocation));
				oos.writeObject(new ArrayList<UUID>());
				oos.flush();
				oos.close();				
				System.out.println("Wrote empty ArrayList.");
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		try (FileInputStream fis = new FileInputStream(listFileLocation); ObjectInputStream ois = new ObjectInputStream(fis)) {
			// If deserializing fails, the exception is printed and list keeps whatever it held
			// before.
			this.list = (ArrayList<UUID>) ois.readObject();
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	}
}
