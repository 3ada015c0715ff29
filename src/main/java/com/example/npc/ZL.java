/*
 * Schedules enemy waves for a level, and update must run once per tick after reset. reset reads
 * the level file into per-wave records. Below level 9, waves spawn in order after their delays,
 * each waiting for NPCManager.l to reach 0, and the level's boss follows after bosst ticks. From
 * level 9 the mode is endless: random waves, then a boss chosen from the NPCManager's shuffled pai
 * order.
 */
package com.example.npc;

import com.example.ldzz.MC;
import com.example.ldzz.MID;
import com.example.ldzz.NPCManager;
import com.example.ldzz.Tools;

public class ZL {
	int randomIndex;
	int num;
	int[][]data;
	public static int NUM;
	public int t;
	public int bosst;
	public int level;

	MC mc;
	boolean spawning;
	boolean isBoss;
	int id;
	public ZL(MC mc){
		this.mc = mc;
	}
	public void reset(int level,NPCManager nm){
		this.level = level;
		// File layout: r[0] is the wave count and r[1] is the boss delay. Each wave is a count n
		// followed by n*6 + 1 ints: a delay, then six create arguments per enemy. For example, n =
		// 2 takes 13 ints.
		int[]r = Tools.getIntsFormFile("ZL/zl" + level + ".txt", MID.mid);
		data = new int[r[0]][];
		NUM = 0;
		Tools.log("=== data ====", "    " + data.length);
		bosst = r[1];
		Tools.log("=== bosst ====", "    " + bosst);
		int n = 0;
		for(int i = 2,j;i<r.length;){
			data[n]= new int[r[i] * 6+ 1];
			// NUM is the total number of enemies across all waves.
			NUM += r[i];
			i++;
			Tools.log("=== data[" + n + "] ====", "    " + data[n].length);
			for(j = 0;j<data[n].length;j++){
				data[n][j] = r[i];
				Tools.log("=== data["+ n +"][" + j + "] ====", "    " + data[n][j]);
				i++;
			}
			n ++;
		}
		isBoss = false;
		spawning = true;
		t = 0;
		id = 0;
		// In endless mode id counts the waves left before the next boss, from 1 to 5, and num
		// indexes the boss order.
		if(level >= 9){
			randomIndex = Math.abs(MC.ran.nextInt() % data.length);
			id = Tools.getIntRandom(1, 5);
			nm.XiPai();
			num = nm.pai[0];
		}
	}

	public void update(NPCManager nm){
		if(level < 9){
			if(spawning){
				t++;
				if(id<data.length){
					if(t >= data[id][0]){
						// (length - 1) / 6 is the enemy count, since each record is 6 ints after
						// the delay.
						for(int i =0;i<(data[id].length - 1)/6 ;i++){
							nm.create(data[id][i*6 + 1], data[id][i*6 + 2], data[id][i*6 + 3], data[id][i*6 + 4], data[id][i*6 + 5], data[id][i*6 + 6]);
						}
						spawning = false;
						t = 0;
					}
				}else if(t >= bosst){
					switch(level){
						case 1:
							nm.create(101, 0, 0, 0, 0, 1);
							break;
						case 2:
							nm.create(102, 0, 0, 0, 0, 1);
							break;
						case 3:
							nm.create(103, 0, 0, 0, 0, 1);
							break;
						case 4:
							nm.create(104, 0, 0, 0, 0, 1);
							break;
						case 5:
							nm.create(105, 0, 0, 0, 0, 1);
							break;
						case 6:
							nm.create(106, 0, 0, 0, 0, 1);
							break;
						case 7:
							nm.create(107, 0, 0, 0, 0, 1);
							break;
						case 8:
							nm.create(108, 0, 0, 0, 0, 1);
							break;
					}
					spawning = false;
					t = 0;
				}
			}else{
				t++;
				if(id < data.length){
					// The next wave starts only once NPCManager.l is 0 or less. After the last
					// wave, id equals data.length, so the boss branch runs on the next spawning
					// pass.
					if(NPCManager.l <= 0){
						t = 0;
						id++;
						spawning = true;
					}
				}
			}
		}else{
			if(spawning){
				t++;
				if(id > 0){
					if(t >= data[randomIndex][0]){
						for(int i =0;i<(data[randomIndex].length - 1)/6 ;i++){
							nm.create(data[randomIndex][i*6 + 1], data[randomIndex][i*6 + 2], data[randomIndex][i*6 + 3], data[randomIndex][i*6 + 4], data[randomIndex][i*6 + 5], data[randomIndex][i*6 + 6]);
						}
						spawning = false;
					}
				}else if(t >= bosst){
					// Boss type and level come from num. For example, num 10 gives type 103 at
					// level 2.
					nm.create(num % 8 + 101, 0, 0, 0, 0,num/8+1);
					spawning = false;
				}
			}else{
				if(NPCManager.l <= 0){
					t = 0;
					id--;
					randomIndex = Math.abs(MC.ran.nextInt() % data.length);
					// Trace from id 2: wave, then id 1, wave, then id 0 spawns a boss. Clearing
					// the boss makes id -1, which draws a new count and advances num.
					if(id < 0){
						id = Tools.getIntRandom(1, 5);
						num++;
					}
					spawning = true;
				}
			}
		}
	}

}
