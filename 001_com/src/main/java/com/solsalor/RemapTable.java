/*
 * A HashMap whose constructor adds six fixed pairs, each value being 197 or 199.
 */
package com.solsalor;

import java.util.HashMap;

class RemapTable extends HashMap<Integer, Integer>
{
	RemapTable(){
		put(  173,  199  );
		put(  172,  199  );
		put(  171,  197  );

		put(  81,  199   );
		put(  119,  199  );
		put(  10,   197  );
	}
}
