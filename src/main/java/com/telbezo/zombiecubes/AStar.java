package com.telbezo.zombiecubes;

import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BinaryHeap;
import com.badlogic.gdx.utils.IntArray;

/**
 * A* path finder over the wall layer in tiles, with 4-neighbour moves. Each enemy owns one; the
 * arrays are reused between calls and the walls are read live on every call.
 */
public class AStar {

	private int mapWidth, mapHeight;
	private World world;
	private IntArray path = new IntArray();
	private BinaryHeap<PathNode> openList = new BinaryHeap<PathNode>();
	private Array<PathNode> nodePool = new Array<PathNode>();
	private int nodesUsed;
	// Per cell: the run that last touched it and the index of its node in nodePool
	private int[] cellRun;
	private int[] cellNode;
	private int run = 0;

	public AStar(int mapWidth, int mapHeight, World world) {
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
		this.world = world;
		cellRun = new int[mapWidth * mapHeight];
		cellNode = new int[mapWidth * mapHeight];
	}

	/**
	 * Returns (x,y) tile pairs from the target back to the first step; the start is not included.
	 * The same array is returned each call, empty when there is no path, the start is the target
	 * or either point is off the map.
	 */
	public IntArray getPath(int startX, int startY, int targetX, int targetY) {
		path.clear();
		TiledMapTileLayer layer = world.getLayer();

		if ((startX == targetX && startY == targetY) || !isInMap(startX, startY) || !isInMap(targetX, targetY)
				|| isBlocked(layer, targetX, targetY)) {
			return path;
		}

		run++;
		nodesUsed = 0;
		openList.clear();

		int target = targetX + targetY * mapWidth;
		PathNode start = getNode(startX + startY * mapWidth);
		start.cost = 0;
		start.parent = -1;
		openList.add(start, distance(startX, startY, targetX, targetY));

		while (openList.size > 0) {
			PathNode node = openList.pop();

			if (node.cell == target) {
				// Walk back from the target, so the target comes first and the first step last
				for (PathNode step = node; step.parent != -1; step = nodePool.get(cellNode[step.parent])) {
					path.add(step.cell % mapWidth);
					path.add(step.cell / mapWidth);
				}
				return path;
			}

			node.closed = true;
			int x = node.cell % mapWidth;
			int y = node.cell / mapWidth;
			addNeighbour(layer, node, x + 1, y, targetX, targetY);
			addNeighbour(layer, node, x - 1, y, targetX, targetY);
			addNeighbour(layer, node, x, y + 1, targetX, targetY);
			addNeighbour(layer, node, x, y - 1, targetX, targetY);
		}

		return path;
	}

	private void addNeighbour(TiledMapTileLayer layer, PathNode from, int x, int y, int targetX, int targetY) {
		if (!isInMap(x, y) || isBlocked(layer, x, y)) {
			return;
		}

		int cell = x + y * mapWidth;
		int cost = from.cost + 1;

		if (cellRun[cell] != run) {
			PathNode node = getNode(cell);
			node.cost = cost;
			node.parent = from.cell;
			openList.add(node, cost + distance(x, y, targetX, targetY));
		} else {
			PathNode node = nodePool.get(cellNode[cell]);
			if (!node.closed && cost < node.cost) {
				node.cost = cost;
				node.parent = from.cell;
				openList.setValue(node, cost + distance(x, y, targetX, targetY));
			}
		}
	}

	// Hands out the next pooled node for a cell and marks the cell as touched in this run
	private PathNode getNode(int cell) {
		if (nodesUsed == nodePool.size) {
			nodePool.add(new PathNode());
		}
		PathNode node = nodePool.get(nodesUsed);
		node.cell = cell;
		node.closed = false;
		cellRun[cell] = run;
		cellNode[cell] = nodesUsed;
		nodesUsed++;
		return node;
	}

	private boolean isInMap(int x, int y) {
		return x >= 0 && y >= 0 && x < mapWidth && y < mapHeight;
	}

	// Same rule as Enemy.isCellSolid: Solid blocks unless the tile is also Climbable
	private boolean isBlocked(TiledMapTileLayer layer, int x, int y) {
		TiledMapTileLayer.Cell cell = layer.getCell(x, y);
		return cell != null && cell.getTile().getProperties().containsKey("Solid")
				&& !cell.getTile().getProperties().containsKey("Climbable");
	}

	// Manhattan distance, a little over 1 per tile so that among equal estimates the node
	// nearer the target is taken first (far fewer nodes on open floors)
	private float distance(int x, int y, int x2, int y2) {
		return (Math.abs(x - x2) + Math.abs(y - y2)) * 1.001f;
	}

	private static class PathNode extends BinaryHeap.Node {
		int cell, parent, cost;
		boolean closed;

		PathNode() {
			super(0);
		}
	}
}
